# Stand-in for the recipe app's API server: categories, recipes (lists, detail, search), banners, goods and coupon links, books, sign-in/out and feedback.
import json
import os
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "api")


def load(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


RECIPES, GOODS, BOOKS = load("recipes.json"), load("goods.json"), load("books.json")
RECIPE = {r["id"]: r for r in RECIPES["recipes"]}
GOODS_BY_ID = {g["goodsId"]: g for g in GOODS["goods"]}
TOPIC = {t["topicId"]: t for t in GOODS["topics"]}
BOOK = {b["id"]: b for b in BOOKS["books"]}
SUMMARY = ("id", "classid", "name", "pic", "content", "peoplenum", "cookingtime", "preparetime", "tag")
LINKS = {"pic", "mainPic", "marketingMainPic", "couponLink", "imageUrl", "banner", "itemUrl", "couponClickUrl", "shortUrl"}
BAD_REQUEST, NOT_FOUND, NO_MORE = 10001, 10004, 10006
users, sessions, feedback = {}, {}, []
lock = threading.Lock()


def absolute(value, base, key=None):
    """Server-relative links of the data ("/img/...") become absolute for the address the caller used."""
    if isinstance(value, dict):
        return {k: absolute(v, base, k) for k, v in value.items()}
    if isinstance(value, list):
        return [absolute(v, base, key) for v in value]
    if key in LINKS and isinstance(value, str) and value.startswith("/"):
        return base + value
    return value


def fail(code, msg):
    return {"code": code, "msg": msg}


def paged(rows, q):
    """One page of rows as {num, total, list}; past the last page (page > 1) the answer is code 10006."""
    try:
        page, size = int(q.get("page") or 1), int(q.get("size") or 10)
    except ValueError:
        return None, fail(BAD_REQUEST, "bad page or size")
    if page < 1 or size < 1:
        return None, fail(BAD_REQUEST, "bad page or size")
    start = (page - 1) * size
    if page > 1 and start >= len(rows):
        return None, fail(NO_MORE, "no more data")
    chunk = rows[start:start + size]
    return {"num": len(chunk), "total": len(rows), "list": chunk}, None


def recipe_page(rows, q):
    page, error = paged([{k: r[k] for k in SUMMARY} for r in rows], q)
    return error or {"code": 0, "msg": "ok", "result": page}


def goods_page(rows, q):
    page, error = paged(rows, q)
    return error or {"code": 0, "msg": "ok", "data": page}


def category_list(q):
    names = RECIPES["classes"]
    return {"code": 0, "msg": "ok", "result": [
        {"classid": c["classid"], "name": c["name"], "parentid": "0",
         "list": [{"classid": k, "name": names[k], "parentid": c["classid"]} for k in c["children"]]}
        for c in RECIPES["categories"]]}


def recipe_list(q):
    cid = q.get("classid", "")
    if cid in RECIPES["lists"]:
        return recipe_page([RECIPE[i] for i in RECIPES["lists"][cid]], q)
    if cid not in RECIPES["classes"]:
        return fail(NOT_FOUND, "unknown classid: " + cid)
    return recipe_page([r for r in RECIPES["recipes"] if r["classid"] == cid], q)


def recipe_detail(q):
    recipe = RECIPE.get(q.get("id", ""))
    return {"code": 0, "msg": "ok", "result": recipe} if recipe else fail(NOT_FOUND, "unknown recipe id")


def recipe_search(q):
    keyword = q.get("keyword", "").strip()
    if not keyword:
        return fail(BAD_REQUEST, "empty keyword")
    return recipe_page([r for r in RECIPES["recipes"] if keyword in r["name"]], q)


def banner_list(q):
    return {"code": 0, "msg": "ok", "data": [
        {"id": t["topicId"], "banner": [t["banner"]], "topicId": t["topicId"], "topicName": t["topicName"]}
        for t in GOODS["topics"]]}


def goods_list(q):
    cids = [c for c in q.get("cids", "").split(",") if c]
    subcid = q.get("subcid", "")
    return goods_page([g for g in GOODS["goods"] if (not cids or g["cid"] in cids)
                       and (not subcid or g["subcid"] == subcid)], q)


def goods_topic(q):
    topic = TOPIC.get(q.get("topicId", ""))
    if not topic:
        return fail(NOT_FOUND, "unknown topicId")
    return goods_page([GOODS_BY_ID[i] for i in topic["goods"]], q)


def goods_coupon(q):
    gid = q.get("goodsId", "")
    goods = GOODS_BY_ID.get(gid)
    if not goods:
        return fail(NOT_FOUND, "unknown goodsId")
    info = {"id": gid, "itemUrl": "/goods/page?goodsId=" + gid, "couponClickUrl": goods["couponLink"],
            "shortUrl": goods["couponLink"]}
    info.update(GOODS["coupons"].get(gid, {}))
    return {"code": 0, "msg": "ok", "data": info}


def book_shelf(q):
    return {"code": 0, "msg": "ok", "data": {"books": [BOOK[i] for i in BOOKS["shelf"]]}}


def book_recommend(q):
    return {"code": 0, "msg": "ok", "data": [
        {"recommendId": r["recommendId"], "title": r["title"], "books": [BOOK[i] for i in r["books"]]}
        for r in BOOKS["recommend"]]}


def user_login(q):
    phone = q.get("phone", "").strip()
    if not (len(phone) == 11 and phone.isdigit() and phone.startswith("1")):
        return fail(BAD_REQUEST, "phone number must be 11 digits starting with 1")
    with lock:
        uid = users.setdefault(phone, "u%d" % (len(users) + 1))
        token = secrets.token_hex(16)
        sessions[token] = uid
    return {"code": 0, "msg": "ok", "data": {"id": uid, "userId": uid, "accessToken": token,
                                             "accessKey": secrets.token_hex(8)}}


def user_logout(q):
    with lock:
        uid = sessions.pop(q.get("token", ""), None)
    return {"code": 0, "msg": "signed out" if uid else "was not signed in"}


def feedback_send(q):
    content = q.get("content", "").strip()
    if not content:
        return fail(BAD_REQUEST, "empty feedback")
    with lock:
        feedback.append({"content": content, "time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return {"code": 0, "msg": "ok"}


def feedback_read(q):
    with lock:
        return {"code": 0, "msg": "ok", "data": list(feedback)}


ROUTES = {
    ("GET", "/category/list"): category_list,
    ("GET", "/recipe/list"): recipe_list,
    ("GET", "/recipe/detail"): recipe_detail,
    ("GET", "/recipe/search"): recipe_search,
    ("GET", "/banner/list"): banner_list,
    ("GET", "/goods/list"): goods_list,
    ("GET", "/goods/topic"): goods_topic,
    ("GET", "/goods/coupon"): goods_coupon,
    ("GET", "/book/shelf"): book_shelf,
    ("GET", "/book/recommend"): book_recommend,
    ("POST", "/user/login"): user_login,
    ("POST", "/user/logout"): user_logout,
    ("POST", "/feedback"): feedback_send,
    ("GET", "/feedback"): feedback_read,
}
PAGE = "<html><head><meta charset='utf-8'><title>{0}</title></head><body><h3>{0}</h3><p>{1}</p></body></html>"


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body, ctype="application/json; charset=utf-8"):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_request(self, method):
        url = urlsplit(self.path)
        q = dict(parse_qsl(url.query, keep_blank_values=True))
        if method == "POST":
            length = int(self.headers.get("Content-Length") or 0)
            q.update(parse_qsl(self.rfile.read(length).decode("utf-8"), keep_blank_values=True))
        route = ROUTES.get((method, url.path))
        if route:
            base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address)
            return self.answer(200, json.dumps(absolute(route(q), base), ensure_ascii=False))
        name = os.path.basename(url.path)
        if method == "GET" and url.path.startswith("/img/") and os.path.isfile(os.path.join(HERE, "img", name)):
            with open(os.path.join(HERE, "img", name), "rb") as image:
                return self.answer(200, image.read(), "image/png")
        goods = GOODS_BY_ID.get(q.get("goodsId", ""))
        if method == "GET" and url.path in ("/goods/page", "/coupon/page") and goods:
            text = "券后价 ¥%.2f（原价 ¥%.2f，优惠券 ¥%d）" % (goods["actualPrice"], goods["originalPrice"], goods["couponPrice"])
            return self.answer(200, PAGE.format(goods["title"], text), "text/html; charset=utf-8")
        self.answer(404, json.dumps({"code": 404, "msg": "not found"}))

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()

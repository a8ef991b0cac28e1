# Stand-in for the ad server of the com.ax.ad.cpc SDK: IP lookup, ad requests per zone, ad media and tracker hits.
import json
import os
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "ad")
with open(os.path.join(HERE, "ads.json"), encoding="utf-8") as f:
    DATA = json.load(f)
TYPES = {".png": "image/png", ".mp4": "video/mp4", ".html": "text/html; charset=utf-8",
         ".apk": "application/vnd.android.package-archive"}
hits = {}
lock = threading.Lock()


def absolute(value, base):
    """Server-relative URLs of the data ("/...") become absolute for the address the caller used."""
    if isinstance(value, str):
        return base + value if value.startswith("/") else value
    if isinstance(value, list):
        return [absolute(v, base) for v in value]
    if isinstance(value, dict):
        return {k: absolute(v, base) for k, v in value.items()}
    return value


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body, ctype="application/json; charset=utf-8", headers=()):
        if isinstance(body, str):
            body = body.encode("utf-8")
        try:
            self.send_response(code)
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(body)))
            for name, value in headers:
                self.send_header(name, value)
            self.end_headers()
            self.wfile.write(body)
        except (BrokenPipeError, ConnectionResetError):
            pass  # the caller stopped waiting (its read timeout)

    def do_GET(self):
        path = urlsplit(self.path).path
        if path == "/ip/get":
            self.answer(200, self.client_address[0], "text/plain; charset=utf-8")
        elif path == "/stats":
            with lock:
                self.answer(200, json.dumps(hits))
        elif path.startswith("/track/"):
            with lock:
                hits[path] = hits.get(path, 0) + 1
            self.answer(200, b"", "text/plain")
        elif path.startswith("/media/") and os.path.isfile(os.path.join(HERE, "media", os.path.basename(path))):
            name = os.path.basename(path)
            with open(os.path.join(HERE, "media", name), "rb") as media:
                body = media.read()
            ext = os.path.splitext(name)[1]
            extra = [("filename", name)]  # the SDK's download notification is titled with it
            self.answer(200, body, TYPES.get(ext, "application/octet-stream"), extra)
        else:
            self.answer(404, json.dumps({"code": 404, "msg": "not found"}))

    def do_POST(self):
        if urlsplit(self.path).path != "/server/ad/json/v2":
            return self.answer(404, json.dumps({"code": 404, "msg": "not found"}))
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)))
            zone_id, num = request["zone"]["id"], int(request["zone"].get("num", 1))
        except (ValueError, KeyError, TypeError):
            return self.answer(400, json.dumps({"code": 400, "msg": "bad request body"}))
        if zone_id not in DATA["zones"]:
            return self.answer(200, json.dumps({"code": 1001, "msg": "unknown zone: %s" % zone_id}))
        time.sleep(DATA["delays"].get(zone_id, 0))  # a slow zone, for the caller's read timeout
        base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address)
        ads = [absolute(DATA["ads"][key], base) for key in DATA["zones"][zone_id][:max(num, 0)]]
        self.answer(200, json.dumps({"code": 0, "ads": ads}, ensure_ascii=False))


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()

#!/usr/bin/env bash
# scripts/servers.sh start|stop: the stubs/ servers on 127.0.0.1 (recipe API 18080, ad server 18081).
cd "$(dirname "$0")/.."
mkdir -p target
if [ "$1" = start ]; then
  python3 stubs/apiserver.py 18080 > target/apiserver.log 2>&1 & echo $! > target/apiserver.pid
  python3 stubs/adserver.py 18081 > target/adserver.log 2>&1 & echo $! > target/adserver.pid
  for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/18080 && exec 4<>/dev/tcp/127.0.0.1/18081) 2>/dev/null && exit 0
    sleep 0.1
  done
  echo "stub servers did not start (see target/*server.log)" >&2; exit 1
else
  kill "$(cat target/apiserver.pid)" "$(cat target/adserver.pid)" 2>/dev/null
  rm -f target/apiserver.pid target/adserver.pid
fi

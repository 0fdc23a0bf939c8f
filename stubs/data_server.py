#!/usr/bin/env python3
"""Stand-in for the game's data server (the real server is not rebuilt here).

It answers each POST with "ok" and records the request: printed, and appended to requests.log.
Run it from the project's root: python3 stubs/data_server.py [port]
The default port, 8080 on this machine, is the one that Config.SERVER_URL names.
"""
import sys
from datetime import datetime
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        record = f"{datetime.now().isoformat(timespec='seconds')} POST {self.path} {parse_qs(body)}"
        print(record, flush=True)
        with open("requests.log", "a") as log:
            log.write(record + "\n")
        self.send_response(200)
        self.end_headers()
        self.wfile.write(b"ok")


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()

# Stand-in for the promo feed server, which can't be had here. On localhost:8089 it serves
# feed.json and the icons in this folder, and records the name of each posted click in clicks.log.
import http.server
import os
import urllib.parse

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(http.server.SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=HERE, **kwargs)

    def do_POST(self):
        if self.path != "/click":
            self.send_error(404)
            return
        form = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        name = urllib.parse.parse_qs(form).get("name", [""])[0]
        with open(os.path.join(HERE, "clicks.log"), "a") as log:
            log.write(name + "\n")
        self.send_response(200)
        self.end_headers()
        self.wfile.write(b"ok")


http.server.ThreadingHTTPServer(("127.0.0.1", 8089), Handler).serve_forever()

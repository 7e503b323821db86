#!/usr/bin/env python3
"""Stand-in for the theme server that ThemeActivity asks for its theme list
(https://cdn.themes.example/keyboard_themes/keyboard_themes.json, not reachable here).

Serves the files under files/ over HTTP on 127.0.0.1 only:
  /keyboard_themes/keyboard_themes.json   the theme list, in the shape ResponseTheme reads
  /previews/*.png                          the theme pictures the list points at

usage: python3 stubs/theme-server/serve.py [PORT]     (default 8765: the port the list's URLs name)
Point the app at it with the system property
  -Dusemoji.themes.url=http://127.0.0.1:8765/keyboard_themes/keyboard_themes.json
"""
import functools
import http.server
import os
import sys


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    folder = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")
    handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder)
    with http.server.ThreadingHTTPServer(("127.0.0.1", port), handler) as server:
        print("theme server: serving %s on http://127.0.0.1:%d/" % (folder, port), flush=True)
        try:
            server.serve_forever()
        except KeyboardInterrupt:
            pass


if __name__ == "__main__":
    main()

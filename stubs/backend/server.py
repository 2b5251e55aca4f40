#!/usr/bin/env python3
"""Stand-in for the store's backend, which can't be had here: a small HTTP server on 127.0.0.1
serving every path the KDS app calls, with its state in memory, seeded from a JSON file, and
changed as the app acts. Each request and each change of state is logged to stdout.

    python3 stubs/backend/server.py --port 8765 --seed stubs/backend/seed.json

--port 0 picks a free port; the first line printed names the URL.
"""
import argparse
import copy
import hashlib
import json
import os
import re
import secrets
import sys
import threading
import time
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

STATUSES = ("pending", "cooking", "ready", "served")
STAMPS = {"cooking": "cooking_at", "ready": "ready_at", "served": "served_at"}
DUPLICATE_SCAN_SECONDS = 10


def now_iso():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S+00:00")


def log(message):
    print(message, flush=True)


class Backend:
    """The store's state and the rules that change it; every method runs under the lock."""

    def __init__(self, seed, seed_dir):
        self.lock = threading.Lock()
        self.version = 1
        self.url = ""
        self.settings = seed.get("settings", {"sold_out_report": True})
        self.codes = {c["code"].upper(): c for c in seed.get("pairing_codes", [])}
        self.pairing_tokens = {t["token"]: t for t in seed.get("pairing_tokens", [])}
        self.devices = {d["api_token"]: d for d in seed.get("devices", [])}
        self.orders = {}
        for order in seed.get("orders", []):
            # age_minutes dates an order and its items back from the start.
            if "age_minutes" in order:
                created = datetime.fromtimestamp(time.time() - 60 * order.pop("age_minutes"), timezone.utc)
                order["created_at"] = created.strftime("%Y-%m-%dT%H:%M:%S+00:00")
                for item in order.get("items", []):
                    item.setdefault("created_at", order["created_at"])
            self.put_order(order)
        self.products = {p["id"]: p for p in seed.get("products", [])}
        started = time.time()
        self.staff_calls = {c["id"]: dict(c, created=started - c.pop("age_seconds", 0)) for c in seed.get("staff_calls", [])}
        self.voids = {v["item_id"]: v for v in seed.get("voids", [])}
        self.action_keys = {}
        self.last_scan = {}
        self.release = seed.get("release")
        if self.release:
            path = os.path.join(seed_dir, self.release["file"])
            with open(path, "rb") as f:
                self.release_bytes = f.read()
            self.release.setdefault("sha256", hashlib.sha256(self.release_bytes).hexdigest())

    def put_order(self, order):
        order = copy.deepcopy(order)
        self.version += 1
        order["_version"] = self.version
        self.orders[order["id"]] = order
        return order

    def touch(self, order):
        self.version += 1
        order["_version"] = self.version

    @staticmethod
    def public(order):
        return {k: v for k, v in order.items() if not k.startswith("_")}

    @staticmethod
    def matches(order, state):
        statuses = [item["status"] for item in order.get("items", [])]
        if state == "active":
            return any(s != "served" for s in statuses)
        return state in statuses

    def find_item(self, item_id):
        for order in self.orders.values():
            for item in order.get("items", []):
                if item["id"] == item_id:
                    return order, item
        return None, None

    def set_status(self, order, item, status):
        old = item["status"]
        item["status"] = status
        rank = STATUSES.index(status)
        for later in STATUSES[rank + 1:]:
            item.pop(STAMPS[later], None)
        if status in STAMPS and STATUSES.index(old) < rank:
            item[STAMPS[status]] = now_iso()
        self.touch(order)
        log(f"  state: item {item['id']} ({item['name']}) {old} -> {status}")

    # ---- endpoints ----

    def resolve(self, body):
        entry = self.codes.get(str(body.get("code", "")).upper())
        if not entry:
            return 404, {"error": "unknown code"}
        return 200, {"server_url": self.url, "token": entry["token"]}

    def claim(self, body):
        token = self.pairing_tokens.get(body.get("pairing_token"))
        if not token:
            return 404, {"error": "unknown pairing token"}
        if token.get("status") != "open":
            return 410, {"error": "pairing token used or expired"}
        token["status"] = "used"
        device = {"api_token": secrets.token_hex(16), "device_uuid": body.get("device_uuid") or str(uuid.uuid4()),
                  "name": body.get("name", ""), "app_version": body.get("app_version", "")}
        self.devices[device["api_token"]] = device
        log(f"  state: pairing token {token['token']} used; device {device['device_uuid']} ({device['name']}) paired")
        return 200, {"api_token": device["api_token"], "device_uuid": device["device_uuid"], "scope_mode": "all", "station_ids": []}

    def snapshot(self, query):
        state = query.get("state", "active")
        orders = [self.public(o) for o in self.orders.values() if self.matches(o, state)]
        return 200, {"orders": orders, "cursor": str(self.version), "settings": self.settings}

    def changes(self, query):
        since = query.get("since", "")
        if not since.isdigit() or int(since) > self.version:
            return 410, {"error": "stale cursor"}
        state = query.get("state", "active")
        changed = [o for o in self.orders.values() if o["_version"] > int(since)]
        orders = [self.public(o) for o in changed if self.matches(o, state)]
        removed = [o["id"] for o in changed if not self.matches(o, state)]
        return 200, {"orders": orders, "removed": removed, "cursor": str(self.version), "settings": self.settings}

    def actions(self, body):
        results = []
        for action in body.get("actions", []):
            key, item_id, status = action.get("action_key"), action.get("item_id"), action.get("status")
            order, item = self.find_item(item_id)
            if key in self.action_keys:
                results.append(dict(self.action_keys[key], duplicate=True, status=item["status"] if item else None))
                continue
            if item is None or status not in STATUSES:
                result = {"action_key": key, "item_id": item_id, "applied": False, "status": item["status"] if item else None}
            else:
                if item["status"] != status:
                    self.set_status(order, item, status)
                result = {"action_key": key, "item_id": item_id, "applied": True, "status": status}
            self.action_keys[key] = result
            results.append(result)
        return 200, {"results": results}

    def scan(self, body):
        match = re.fullmatch(r"[Kk](\d{1,12})", str(body.get("code", "")))
        if not match:
            return 400, {"result": "invalid", "message": "รหัสไม่ถูกต้อง"}
        item_id = int(match.group(1))
        order, item = self.find_item(item_id)
        if item is None:
            return 404, {"result": "not_found", "message": f"ไม่พบรายการ K{item_id}"}
        last = self.last_scan.get(item_id)
        self.last_scan[item_id] = time.time()
        if last is not None and time.time() - last < DUPLICATE_SCAN_SECONDS:
            return 200, {"result": "duplicate", "message": f"สแกนซ้ำ: {item['name']}", "items": []}
        if item["status"] in ("ready", "served"):
            return 200, {"result": "already_done", "message": f"{item['name']} พร้อมแล้ว", "items": []}
        self.set_status(order, item, "ready")
        return 200, {"result": "applied", "message": f"{item['name']} พร้อมเสิร์ฟ", "items": [{"id": item_id, "to": "ready"}]}

    def products_search(self, query):
        text = query.get("search", "").strip().lower()
        found = [p for p in self.products.values()
                 if text in p.get("name", "").lower() or text in str(p.get("code", "")).lower()]
        return 200, {"items": found}

    def availability(self, product_id, body):
        product = self.products.get(product_id)
        if product is None:
            return 404, {"error": "unknown product"}
        mode = body.get("mode")
        if mode not in ("temp", "open"):
            return 400, {"error": "mode must be temp or open"}
        if product.get("status") == "perm":
            return 409, {"error": "product is closed for good"}
        product["status"] = mode
        log(f"  state: product {product_id} ({product['name']}) -> {mode}")
        return 200, {"ok": True, "id": product_id, "status": mode}

    def voids_list(self):
        return 200, {"voids": [v for v in self.voids.values() if not v.get("acknowledged")]}

    def void_ack(self, item_id):
        void = self.voids.get(item_id)
        if void is None:
            return 404, {"error": "unknown void"}
        void["acknowledged"] = True
        log(f"  state: void of item {item_id} acknowledged")
        return 200, {"ok": True}

    def staff_list(self):
        calls = [{"id": c["id"], "table_name": c["table_name"], "age_seconds": int(time.time() - c["created"])}
                 for c in self.staff_calls.values() if not c.get("acknowledged")]
        return 200, {"calls": calls}

    def staff_ack(self, call_id):
        call = self.staff_calls.get(call_id)
        if call is None:
            return 404, {"error": "unknown staff call"}
        call["acknowledged"] = True
        log(f"  state: staff call {call_id} (table {call['table_name']}) acknowledged")
        return 200, {"ok": True}

    def latest_release(self, query):
        current = int(query.get("current_version_code", "0") or 0)
        if not self.release or self.release["version_code"] <= current:
            return 200, {"ok": False}
        r = self.release
        return 200, {"ok": True, "version": r["version"], "version_code": r["version_code"],
                     "download_url": f"{self.url}/downloads/{os.path.basename(r['file'])}", "sha256": r["sha256"],
                     "mandatory": r.get("mandatory", False), "release_notes": r.get("release_notes", "")}


def make_handler(backend):
    class Handler(BaseHTTPRequestHandler):
        def log_message(self, fmt, *args):
            pass

        def reply(self, status, payload, content_type="application/json"):
            data = payload if isinstance(payload, bytes) else json.dumps(payload, ensure_ascii=False).encode()
            self.send_response(status)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
            log(f"{self.command} {self.path} -> {status}")

        def do_GET(self):
            self.handle_any("GET")

        def do_POST(self):
            self.handle_any(self.headers.get("X-HTTP-Method-Override", "POST").upper())

        def do_PATCH(self):
            self.handle_any("PATCH")

        def handle_any(self, method):
            url = urlparse(self.path)
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            length = int(self.headers.get("Content-Length", "0") or 0)
            raw = self.rfile.read(length) if length else b""
            try:
                body = json.loads(raw) if raw else {}
            except ValueError:
                return self.reply(400, {"error": "body is not JSON"})
            with backend.lock:
                status, payload = self.route(method, url.path, query, body)
            self.reply(status, payload, "application/vnd.android.package-archive" if isinstance(payload, bytes) else "application/json")

        def route(self, method, path, query, body):
            b = backend
            if (method, path) == ("POST", "/api/pair/resolve"):
                return b.resolve(body)
            if (method, path) == ("POST", "/api/kds/devices/claim"):
                return b.claim(body)
            if (method, path) == ("GET", "/api/app-releases/latest"):
                return b.latest_release(query)
            if method == "GET" and b.release and path == f"/downloads/{os.path.basename(b.release['file'])}":
                return 200, b.release_bytes
            if path == "/stand-in/state" and method == "GET":
                return 200, {"orders": [b.public(o) for o in b.orders.values()], "products": list(b.products.values()),
                             "voids": list(b.voids.values()), "staff_calls": list(b.staff_calls.values())}
            if path == "/stand-in/orders" and method == "POST":
                order = b.put_order(body)
                log(f"  state: order {order['id']} placed")
                return 200, b.public(order)
            if not path.startswith("/api/kds/"):
                return 404, {"error": "no such path"}
            auth = self.headers.get("Authorization", "")
            if not auth.startswith("Bearer ") or auth[7:] not in b.devices:
                return 401, {"error": "device token missing or unknown"}
            routes = [
                ("GET", r"/api/kds/orders", lambda: b.snapshot(query)),
                ("GET", r"/api/kds/orders/changes", lambda: b.changes(query)),
                ("POST", r"/api/kds/actions", lambda: b.actions(body)),
                ("POST", r"/api/kds/scan", lambda: b.scan(body)),
                ("GET", r"/api/kds/products", lambda: b.products_search(query)),
                ("PATCH", r"/api/kds/products/(\d+)/availability", lambda i: b.availability(i, body)),
                ("GET", r"/api/kds/voids", lambda: b.voids_list()),
                ("PATCH", r"/api/kds/voids/(\d+)/acknowledge", lambda i: b.void_ack(i)),
                ("GET", r"/api/kds/staff-calls", lambda: b.staff_list()),
                ("PATCH", r"/api/kds/staff-calls/(\d+)/acknowledge", lambda i: b.staff_ack(i)),
            ]
            for route_method, pattern, action in routes:
                match = re.fullmatch(pattern, path)
                if match and route_method == method:
                    return action(*[int(g) for g in match.groups()])
            return 404, {"error": "no such path"}

    return Handler


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--seed", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    args = parser.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        seed = json.load(f)
    backend = Backend(seed, os.path.dirname(os.path.abspath(args.seed)))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), make_handler(backend))
    backend.url = f"http://127.0.0.1:{server.server_address[1]}"
    log(f"listening on {backend.url}")
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())

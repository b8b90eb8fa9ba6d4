# A plain stand-in for the API server, not the real one: the example reaches it as its HTTP proxy.
import json, secrets, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

CATEGORIES = [{'id': i, 'name': n} for i, n in enumerate(['Farm', 'Pets', 'Crops'], 1)]
OFFERS = [{'id': i, 'name': 'Offer %d' % i} for i in range(1, 6)]
devices = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urlsplit(self.path)
        call, query = self.command + ' ' + url.path.strip('/'), parse_qs(url.query)
        posted = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or 'null')
        device = devices.get(self.headers.get('Authorization'))
        code, data = 200, None
        if call == 'POST token':
            data = {'token': secrets.token_hex(16)}
            devices['Bearer ' + data['token']] = {'id': len(devices) + 1, 'offers': []}
        elif device is None:
            code = 401
        elif call in ('PUT device', 'PUT device_category', 'POST notice_install'):
            device[call] = posted
            data = {'id': device['id']}
        elif call == 'GET category':
            data = CATEGORIES
        elif call == 'GET offer' and 'id' in query:
            data = [o for o in OFFERS if str(o['id']) in query['id']]
        elif call == 'PUT device_offer':
            device['offers'] += [o for o in OFFERS if o['id'] == posted['offer_id']]
        elif call in ('GET offer', 'GET offer_history'):
            offset = int(query['offset'][0])
            data = (OFFERS if call == 'GET offer' else device['offers'])[offset:offset + int(query['limit'][0])]
        self.send_response(code)
        self.end_headers()
        self.wfile.write(json.dumps({'data': data}).encode())

    do_GET = do_POST = do_PUT = answer


HTTPServer(('127.0.0.1', int((sys.argv[1:] or [8080])[0])), Handler).serve_forever()

// Stand-in for an Appium server and its Android device, for the app tests of this project.
// It answers the W3C WebDriver protocol, as java-client 7 speaks it, over a model of the app under
// test: a JSON file, named by the session's "app" capability, of screens with their elements
// (id, class, text, enabled), the screen that a click on an element leads to and the screen that
// a swipe leads to. Usage: node stubs/appium-stub.js [port]   (default 4723)
const http = require('http');
const fs = require('fs');
const zlib = require('zlib');

const port = Number(process.argv[2] || 4723);
const ELEMENT_KEY = 'element-6066-11e4-a52e-4f735466cecf';
const WIFI = 2, DATA = 4;
const sessions = {};
let nextId = 1;

class WebDriverError extends Error {
  constructor(status, error, message) { super(message); this.status = status; this.error = error; }
}

function capability(body, name) {
  const w3c = (body.capabilities || {}).alwaysMatch || {};
  const first = ((body.capabilities || {}).firstMatch || [{}])[0] || {};
  return (body.desiredCapabilities || {})[name] || w3c['appium:' + name] || first['appium:' + name] || w3c[name] || first[name];
}

function newSession(body) {
  const app = capability(body, 'app');
  if (!app || !fs.existsSync(app)) throw new WebDriverError(500, 'session not created', 'App model not found: ' + app);
  const model = JSON.parse(fs.readFileSync(app, 'utf8'));
  const id = 'session-' + nextId++;
  sessions[id] = { model, screen: model.start, typed: {}, revealed: {}, keyboard: false, connection: WIFI, elements: {} };
  return { sessionId: id, capabilities: { platformName: capability(body, 'platformName') || 'Android', app } };
}

// Elements that the current screen shows: keyboard keys only while the keyboard is open.
function shown(session) {
  return session.model.screens[session.screen].elements.filter(e => !e.keyboard || session.keyboard);
}

// Locator strategies: id, accessibility id, class name, and XPath of the form //class or
// //class[@attribute='value'] (class may be *; attributes text, resource-id, class, content-desc).
function matches(element, using, value) {
  switch (using) {
    case 'id': return element.id === value || element.id === value.split(':id/').pop();
    case 'accessibility id': return element.desc === value;
    case 'class name': return element.class === value;
    case 'xpath': {
      const m = /^\/\/([\w.*]+)(?:\[@([\w-]+)=['"](.*)['"]\])?$/.exec(value);
      if (!m) throw new WebDriverError(400, 'invalid selector', 'Unsupported XPath: ' + value);
      const attributes = { text: element.text, 'resource-id': element.id, class: element.class, 'content-desc': element.desc };
      return (m[1] === '*' || m[1] === element.class) && (!m[2] || attributes[m[2]] === m[3]);
    }
    default: throw new WebDriverError(400, 'invalid argument', 'Unsupported locator strategy: ' + using);
  }
}

function find(session, body) {
  return shown(session).filter(e => matches(e, body.using, body.value)).map(e => {
    const ref = 'element-' + nextId++;
    session.elements[ref] = { screen: session.screen, element: e };
    return { [ELEMENT_KEY]: ref, ELEMENT: ref };
  });
}

function element(session, ref) {
  const found = session.elements[ref];
  if (!found || found.screen !== session.screen || !shown(session).includes(found.element)) {
    throw new WebDriverError(404, 'stale element reference', 'The element is no longer on the screen');
  }
  return found.element;
}

function text(session, e) {
  if (!e.class.endsWith('EditText')) return e.text;
  const typed = session.typed[e.id] || '';
  return e.secure && !session.revealed[e.id] ? '\u2022'.repeat(typed.length) : typed;
}

// A click goes to a screen, or to the first rule whose conditions hold: offline, typed values.
function click(session, e) {
  if (e.class.endsWith('EditText')) session.keyboard = true;
  if (e.reveals) session.revealed[e.reveals] = !session.revealed[e.reveals];
  let to = e.click;
  if (Array.isArray(to)) {
    const offline = (session.connection & (WIFI | DATA)) === 0;
    const rule = to.find(r => (r.offline === undefined || r.offline === offline)
      && Object.entries(r.typed || {}).every(([id, value]) => session.typed[id] === value));
    to = rule && rule.to;
  }
  if (to) { session.screen = to; session.keyboard = false; }
}

function touch(session, body) {
  const actions = (body.actions || []).map(a => a.action);
  if (actions.includes('press') && actions.includes('moveTo') && session.model.screens[session.screen].swipe) {
    session.screen = session.model.screens[session.screen].swipe;
  }
}

// A blank white PNG of the device's screen size.
function screenshot() {
  const width = 360, height = 640;
  const crcTable = Array.from({ length: 256 }, (_, n) => {
    for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1;
    return n >>> 0;
  });
  const crc = buf => (buf.reduce((c, b) => crcTable[(c ^ b) & 0xff] ^ (c >>> 8), 0xffffffff) ^ 0xffffffff) >>> 0;
  const chunk = (type, data) => {
    const length = Buffer.alloc(4); length.writeUInt32BE(data.length);
    const sum = Buffer.alloc(4); sum.writeUInt32BE(crc(Buffer.concat([Buffer.from(type), data])));
    return Buffer.concat([length, Buffer.from(type), data, sum]);
  };
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0); header.writeUInt32BE(height, 4); header[8] = 8; header[9] = 2;
  const row = Buffer.concat([Buffer.from([0]), Buffer.alloc(width * 3, 0xff)]);
  const pixels = zlib.deflateSync(Buffer.concat(Array(height).fill(row)));
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', header), chunk('IDAT', pixels), chunk('IEND', Buffer.alloc(0))]).toString('base64');
}

function handle(method, path, body) {
  if (method === 'GET' && path === '/status') return { ready: true, message: 'Appium stand-in' };
  if (method === 'POST' && path === '/session') return newSession(body);
  const m = /^\/session\/([^/]+)(\/.*)?$/.exec(path);
  if (!m || !sessions[m[1]]) throw new WebDriverError(404, 'invalid session id', 'No session at ' + path);
  const session = sessions[m[1]];
  const command = method + ' ' + (m[2] || '').replace(/^\/element\/([^/]+)/, '/element/:id');
  const ref = ((m[2] || '').match(/^\/element\/([^/]+)/) || [])[1];
  switch (command) {
    case 'DELETE ': delete sessions[m[1]]; return null;
    case 'POST /timeouts': return null;
    case 'POST /element': {
      const found = find(session, body);
      if (!found.length) throw new WebDriverError(404, 'no such element', 'No element by ' + body.using + ' ' + body.value);
      return found[0];
    }
    case 'POST /elements': return find(session, body);
    case 'POST /element/:id/click': click(session, element(session, ref)); return null;
    case 'POST /element/:id/clear': session.typed[element(session, ref).id] = ''; return null;
    case 'POST /element/:id/value': {
      const e = element(session, ref);
      session.typed[e.id] = (session.typed[e.id] || '') + (body.text || (body.value || []).join(''));
      return null;
    }
    case 'GET /element/:id/text': return text(session, element(session, ref));
    case 'GET /element/:id/enabled': return element(session, ref).enabled !== false;
    case 'GET /element/:id/displayed': element(session, ref); return true;
    case 'GET /screenshot': return screenshot();
    case 'POST /appium/device/hide_keyboard': session.keyboard = false; return null;
    case 'POST /touch/perform': touch(session, body); return null;
    case 'GET /network_connection': return session.connection;
    case 'POST /network_connection':
      session.connection = (body.parameters || body).type;
      return session.connection;
    default: throw new WebDriverError(404, 'unknown command', 'Unknown command ' + method + ' ' + path);
  }
}

http.createServer((request, response) => {
  let data = '';
  request.on('data', chunk => { data += chunk; });
  request.on('end', () => {
    const path = request.url.replace(/^\/wd\/hub/, '').replace(/\/$/, '');
    let status = 200, value;
    try {
      value = handle(request.method, path, data ? JSON.parse(data) : {});
    } catch (e) {
      if (!(e instanceof WebDriverError)) e = new WebDriverError(500, 'unknown error', e.message);
      status = e.status;
      value = { error: e.error, message: e.message, stacktrace: '' };
    }
    console.log(request.method + ' ' + request.url + ' -> ' + status);
    response.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
    response.end(JSON.stringify({ value: value === undefined ? null : value }));
  });
}).listen(port, '127.0.0.1', () => console.log('Appium stand-in listening on http://127.0.0.1:' + port + '/wd/hub'));

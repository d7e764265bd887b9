// Stand-in for an ALM server's REST API, for the upload of test results (Invoke / AlmUploader).
// It signs in one account (HTTP Basic at the authentication point, refusing wrong credentials),
// refuses calls without a signed-in session cookie, keeps the run entities that it is sent per
// domain and project, lists them back, and signs out.
// Usage: node stubs/alm-stub.js [port] [user] [password]   (default 8181 qa.user qa.secret)
const http = require('http');
const crypto = require('crypto');

const port = Number(process.argv[2] || 8181);
const account = (process.argv[3] || 'qa.user') + ':' + (process.argv[4] || 'qa.secret');
const sessions = new Set();
const runs = [];

const escape = s => String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
const unescape = s => s.replace(/&lt;/g, '<').replace(/&gt;/g, '>').replace(/&quot;/g, '"').replace(/&apos;/g, "'").replace(/&amp;/g, '&');

function entity(run) {
  const fields = Object.entries(run.fields).map(([name, value]) => '<Field Name="' + escape(name) + '"><Value>' + escape(value) + '</Value></Field>');
  return '<Entity Type="run"><Fields><Field Name="id"><Value>' + run.id + '</Value></Field>' + fields.join('') + '</Fields></Entity>';
}

function handle(request, body) {
  const session = ((request.headers.cookie || '').match(/LWSSO_COOKIE_KEY=([^;]+)/) || [])[1];
  if (request.url === '/qcbin/authentication-point/authenticate') {
    const given = Buffer.from((request.headers.authorization || '').replace(/^Basic /, ''), 'base64').toString();
    if (given !== account) return [401, null, 'Authentication failed'];
    const token = crypto.randomBytes(16).toString('hex');
    sessions.add(token);
    return [200, { 'Set-Cookie': 'LWSSO_COOKIE_KEY=' + token + '; Path=/qcbin' }, ''];
  }
  if (request.url === '/qcbin/authentication-point/logout') {
    sessions.delete(session);
    return [200, null, ''];
  }
  const m = /^\/qcbin\/rest\/domains\/([^/]+)\/projects\/([^/]+)\/runs$/.exec(request.url);
  if (!m) return [404, null, 'Not found'];
  if (!sessions.has(session)) return [401, null, 'Not signed in'];
  if (request.method === 'POST') {
    const fields = {};
    for (const f of body.matchAll(/<Field Name="([^"]+)"><Value>([^<]*)<\/Value><\/Field>/g)) fields[unescape(f[1])] = unescape(f[2]);
    const run = { id: runs.length + 1, domain: m[1], project: m[2], fields };
    runs.push(run);
    return [201, { 'Content-Type': 'application/xml' }, entity(run)];
  }
  const listed = runs.filter(r => r.domain === m[1] && r.project === m[2]);
  return [200, { 'Content-Type': 'application/xml' }, '<Entities TotalResults="' + listed.length + '">' + listed.map(entity).join('') + '</Entities>'];
}

http.createServer((request, response) => {
  let body = '';
  request.on('data', chunk => { body += chunk; });
  request.on('end', () => {
    const [status, headers, text] = handle(request, body);
    console.log(request.method + ' ' + request.url + ' -> ' + status);
    response.writeHead(status, headers || {});
    response.end(text);
  });
}).listen(port, '127.0.0.1', () => console.log('ALM stand-in listening on http://127.0.0.1:' + port + '/qcbin'));

#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource that src/main/res defines gets the id that the
shipped R.java files give it, so that aapt2's ids and theirs agree. Run by aapt2.sh before it compiles."""
import os, re, sys
top = sys.argv[1]
ids = {}
for d, _, files in os.walk(os.path.join(top, 'src/main/java')):
    if 'R.java' in files:
        kind = None
        for line in open(os.path.join(d, 'R.java'), encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r'static (?:final )?int (\w+) ?= ?(-?\w+);', line)
            if m and kind != 'styleable':
                ids[(kind, m.group(1))] = int(m.group(2), 0)
res = os.path.join(top, 'src/main/res')
defined = {}
for d, _, files in os.walk(res):
    folder = os.path.basename(d).split('-')[0]
    for f in files:
        path = os.path.join(d, f)
        text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if folder == 'values':
            if f == 'public.xml':
                continue
            for tag, name in re.findall(r'<(string-array|integer-array|string|color|dimen|style|attr|array|bool|integer|plurals|item|declare-styleable)\b[^>]*\bname="([^"]+)"', text):
                if tag == 'item':
                    t = re.search(r'<item\b[^>]*\bname="%s"[^>]*\btype="(\w+)"' % re.escape(name), text)
                    if not t:
                        continue
                    tag = t.group(1)
                tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if tag != 'declare-styleable' and ':' not in name:
                    defined[(tag, name.replace('.', '_'))] = name
        elif d != res:
            defined[(folder, f.split('.')[0])] = f.split('.')[0]
        for name in re.findall(r'@\+id/(\w+)', text):
            defined[('id', name)] = name
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by app/public-xml.py from the shipped R.java files: do not edit. -->', '<resources>']
for kind, name in sorted(defined, key=lambda k: ids.get(k, 0)):
    if (kind, name) in ids:
        out.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, defined[(kind, name)], ids[(kind, name)]))
out.append('</resources>')
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')

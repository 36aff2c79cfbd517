#!/usr/bin/env python3
"""Writes aapt2 --stable-ids lines from the first commit's hand-written R dumps.

Every R$<type>.java / R.java dump under src/main/java names resource ids of the app's resource
table. Each name that they give keeps its value: aapt2 link --stable-ids pins it wherever the
resources define that name (names they define not are ignored by aapt2). The ids that the code uses as raw numbers are
listed in tools/pinned-ids.txt (lines "TYPE/NAME = 0xID", '#' for comments) and appended.
Usage: stable-ids.py SRC_DIR PACKAGE > stable-ids.txt
"""
import os
import re
import sys

FIELD = re.compile(r'public\s+static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
NESTED = re.compile(r'public\s+static\s+final\s+class\s+(\w+)\s*\{')


def dumps(src):
    for root, _, files in os.walk(src):
        for name in files:
            m = re.fullmatch(r'R(\$(\w+))?(\.2)?\.java', name)
            if m:
                yield os.path.join(root, name), m.group(2)


def main():
    src, package = sys.argv[1], sys.argv[2]
    ids = {}
    for path, top_type in sorted(dumps(src)):
        kind = top_type
        with open(path, encoding='utf-8') as f:
            for line in f:
                nested = NESTED.search(line)
                if nested and top_type is None:
                    kind = nested.group(1)
                field = FIELD.search(line)
                if field and kind:
                    key = f'{package}:{kind}/{field.group(1)}'
                    value = int(field.group(2), 0)
                    if ids.get(key, value) != value:
                        sys.stderr.write(f'stable-ids.py: {key} has two values; {path} ignored\n')
                        continue
                    ids[key] = value
    pinned = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'pinned-ids.txt')
    if os.path.exists(pinned):
        with open(pinned, encoding='utf-8') as f:
            for line in f:
                line = line.split('#', 1)[0].strip()
                if not line:
                    continue
                m = re.fullmatch(r'(\w+)/(\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
                if not m:
                    sys.exit(f'stable-ids.py: {pinned}: bad line: {line}')
                key = f'{package}:{m.group(1)}/{m.group(2)}'
                value = int(m.group(3), 16)
                if ids.get(key, value) != value or (value in ids.values() and ids.get(key) != value):
                    sys.exit(f'stable-ids.py: {pinned}: {key} = 0x{value:08x} clashes with an id of the R dumps')
                ids[key] = value
    for key, value in sorted(ids.items(), key=lambda kv: kv[1]):
        print(f'{key} = 0x{value:08x}')


if __name__ == '__main__':
    main()

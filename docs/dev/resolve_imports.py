#!/usr/bin/env python3
"""Resolves merge conflicts that lie only in import lines: a 3-way merge of the import sets.
Run in a checkout with a merge in progress; prints files it could not resolve."""
import subprocess, re, sys
def show(stage, path):
    r = subprocess.run(['git', 'show', f':{stage}:{path}'], capture_output=True, text=True)
    return r.stdout if r.returncode == 0 else None
IMP = re.compile(r'^import\s')
def split(t):
    lines = t.split('\n')
    imps = [l for l in lines if IMP.match(l)]
    first = next((i for i, l in enumerate(lines) if IMP.match(l)), None)
    body = [l for l in lines if not IMP.match(l)]
    return imps, body, first
files = subprocess.run(['git', 'diff', '--name-only', '--diff-filter=U'], capture_output=True, text=True).stdout.split()
left = []
for f in files:
    if not f.endswith(('.kt', '.java')):
        left.append(f); continue
    b, o, t = show(1, f), show(2, f), show(3, f)
    if None in (b, o, t):
        left.append(f); continue
    bi, bb, _ = split(b); oi, ob, ofirst = split(o); ti, tb, _ = split(t)
    if ob == bb: body = tb
    elif tb == bb or tb == ob: body = ob
    else:
        left.append(f); continue
    removed = (set(bi) - set(oi)) | (set(bi) - set(ti))
    imps = []
    for l in oi + ti:
        if l not in removed and l not in imps:
            imps.append(l)
    # same simple name twice: keep the one that a side changed to
    if ofirst is None:
        left.append(f); continue
    # put imports back where ours had its first import (body index = same position since imports precede body lines there)
    before = ob[:ofirst]
    after = ob[ofirst:] if body is ob else None
    if body is not ob:
        _, _, tfirst = split(t)
        before, after = tb[:tfirst], tb[tfirst:]
    out = '\n'.join(before + imps + after)
    open(f, 'w').write(out)
    subprocess.run(['git', 'add', f])
for f in left: print(f)

#!/usr/bin/env python3
"""Finds the files of src/main/java that don't compile yet and writes them into pom.xml's
exclusion list (between the <excludes> tags). Repeats javac, dropping the files with errors, until
the rest compiles. Keeps the fixed entries (marked 'copy') at the top. Run from the project root
after `mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt`."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp = open('target/cp.txt').read().strip()
pom = open('pom.xml', encoding='utf-8').read()
block = re.search(r'(<excludes>)(.*?)(\s*</excludes>)', pom, re.S)
fixed = [l for l in block.group(2).splitlines() if 'copy' in l]
fixed_paths = set(re.findall(r'<exclude>(.*?)</exclude>', '\n'.join(fixed)))
src = sorted(os.path.relpath(os.path.join(d, f), 'src/main/java')
             for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith('.java'))
src = [s for s in src if not any(re.fullmatch(p.replace('**', '.*').replace('*', '[^/]*'), s) for p in fixed_paths)]
others = [os.path.join(d, f) for top in ('stubs', 'target/generated-sources/r')
          for d, _, fs in os.walk(top) for f in fs if f.endswith('.java')]
out = 'target/prune-classes'
excluded = set()
while True:
    files = ['src/main/java/' + s for s in src if s not in excluded] + others
    os.makedirs(out, exist_ok=True)
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-implicit:none', '-Xmaxerrs', '100000',
                        '-d', out, '-cp', cp] + files, capture_output=True, text=True)
    bad = set(re.findall(r'^(?:/.*?/)?src/main/java/(\S+?\.java):\d+: error', r.stderr, re.M))
    stub_bad = set(re.findall(r'^(\S+?\.java):\d+: error', r.stderr, re.M)) - {'src/main/java/' + b for b in bad}
    if stub_bad:
        sys.exit('errors outside src/main/java:\n' + '\n'.join(sorted(stub_bad)) + '\n' + r.stderr[-3000:])
    if not bad:
        break
    excluded |= bad
    print('excluded', len(excluded), file=sys.stderr)
lines = fixed + ['                <exclude>%s</exclude>' % e for e in sorted(excluded)]
pom = pom[:block.start(2)] + '\n' + '\n'.join(lines) + pom[block.end(2):]
open('pom.xml', 'w', encoding='utf-8').write(pom)
print('%d files compile, %d excluded' % (len(src) - len(excluded), len(excluded) + len(fixed_paths)))

#!/usr/bin/env python3
"""Regenerate the AAR dependency block of pom.xml from android-deps.txt (run by hand when that list changes;
the result is committed, so a plain `mvn test` needs nothing of this).

Why: Maven cannot be trusted with the transitive graph of Android libraries:
  * many POMs name AAR dependencies without <type>aar</type> (material, constraintlayout 2.1, and newer
    androidx ones: cursoradapter, savedstate 1.2, core-viewtree ...) -> Maven looks for a .jar that does not exist;
  * Maven picks the NEAREST version, Gradle (which the libraries are tested with) the HIGHEST;
  * exact ranges like [1.8.0] between sibling modules make Maven fail on any conflict.
So this script walks the POMs itself (highest version wins, type = the POM's <packaging>), and writes every
artifact of the closure into pom.xml as a direct dependency with <exclusions>*:*</exclusions>.
Plain jar libraries outside androidx/com.google.android (kotlin, coroutines, guava...) are left to Maven.

usage: tools/flatten-deps.py   (from the project root; needs network or a warm ~/.m2)
"""
import os, re, subprocess, sys
from collections import defaultdict

ROOT = os.getcwd()
REPO = os.path.expanduser('~/.m2/repository')
TOP, FORCED = [], {}   # g:a:v requests highest-wins; g:a:v! forces v
for line in open(os.path.join(ROOT, 'android-deps.txt')):
    line = line.split('#', 1)[0].strip()
    if line:
        g, a, v = line.split(':')
        if v.endswith('!'):
            v = v[:-1]; FORCED[(g, a)] = v
        TOP.append((g, a, v))


ANDROID_GROUPS = ('androidx.', 'com.google.android.', 'com.google.firebase', 'com.google.ads', 'com.urbanairship', 'org.prebid',
                  'com.android.', 'com.adjust', 'io.qonversion', 'com.airbnb.android', 'com.github.bumptech', 'com.facebook.shimmer',
                  'com.sothree', 'com.yarolegovich', 'com.github.skydoves', 'com.jakewharton.timber', 'com.jakewharton.threetenabp')


def walked(g):  # Android artifacts: we walk them ourselves
    return g.startswith(ANDROID_GROUPS)


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))


def fetch_poms(gavs):
    """Let Maven download the POMs (collection only) of a scratch project depending on gavs as type pom."""
    d = os.path.join(ROOT, 'target', 'flatten'); os.makedirs(d, exist_ok=True)
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>pom</type></dependency>' % x for x in gavs)
    open(os.path.join(d, 'pom.xml'), 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>flatten</artifactId><version>1</version><dependencies>%s</dependencies></project>' % deps)
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:tree'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch_poms([(g, a, v)])
    t = open(p, encoding='utf-8').read()
    packaging = (re.search(r'<packaging>([^<]+)</packaging>', t) or [None, 'jar'])[1]
    # Gradle's version alignment of sibling modules is published as <dependencyManagement>: constraints
    dm = re.search(r'<dependencyManagement>.*?</dependencyManagement>', t, flags=re.S)
    cons = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', dm.group(0) if dm else '', re.S):
        f = lambda k: (re.search(r'<%s>\s*([^<]*?)\s*</%s>' % (k, k), d) or [None, ''])[1]
        if not f('version').startswith('$') and f('scope') != 'import':
            cons.append((f('groupId'), f('artifactId'), f('version').strip('[]()').split(',')[0]))
    t = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', t, flags=re.S)
    deps = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', t, re.S):
        f = lambda k: (re.search(r'<%s>\s*([^<]*?)\s*</%s>' % (k, k), d) or [None, ''])[1]
        if f('scope') in ('test', 'provided', 'system') or f('optional') == 'true':
            continue
        ver = f('version').strip('[]()').split(',')[0]  # [1.8.0] -> 1.8.0
        deps.append((f('groupId'), f('artifactId'), ver))
    return packaging, deps, cons


def vkey(v):
    return [(1, int(x), '') if x.isdigit() else (0, 0, x) for x in re.split(r'[.\-]', v)]


fetch_poms(TOP)
selected = {}
for _ in range(50):  # fixpoint: highest requested version of every reachable artifact
    req = defaultdict(set); cons = defaultdict(set)
    todo = list(TOP); seen = set()
    while todo:
        g, a, v = todo.pop()
        req[(g, a)].add(v)
        v = selected.get((g, a), v)
        if (g, a, v) in seen or not walked(g):
            continue
        seen.add((g, a, v))
        _, deps, cs = pom(g, a, v)
        todo.extend(deps)
        for cg, ca, cv in cs:
            cons[(cg, ca)].add(cv)
    new = {ga: FORCED.get(ga) or max(vs | cons[ga], key=vkey) for ga, vs in req.items()}
    if new == selected:
        break
    selected = new

p = os.path.join(ROOT, 'pom.xml'); s = open(p).read()
b, e = '<!-- BEGIN android-deps', '    <!-- END android-deps -->'
i = s.index(b); i = s.index('\n', i) + 1; j = s.index(e)
outside = re.sub(r'\s+', '', s[:i] + s[j:])
out = []
for (g, a), v in sorted(selected.items()):
    if not walked(g) and '<groupId>%s</groupId><artifactId>%s</artifactId>' % (g, a) in outside:
        continue  # declared (with its own version) elsewhere in pom.xml
    if walked(g):
        packaging = pom(g, a, v)[0]
        typ = '<type>aar</type>' if packaging == 'aar' else ''
        out.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' % (g, a, v, typ))
    else:
        out.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version></dependency>' % (g, a, v))

s = s[:i] + '\n'.join(out) + '\n' + s[j:]
open(p, 'w').write(s)
print('flatten-deps: %d artifacts written to pom.xml' % len(out))

#!/usr/bin/env python3
"""Compile report: compiles every source under src/main/java (and stubs/), IGNORING build-excludes.txt,
and prints the error count per part (the PARTS table below) and the missing symbols most often named.

usage: python3 tools/compile-report.py [--top N] [--dir DIR] [--errors FILE] [--fixpoint]
  --errors FILE  also writes every error as 'path: message' lines to FILE
  Run from the project root. It works in its own folder (--dir, default target/report): AAR classes and the
  R classes of the current src/main/res go there too (tools/aar.py), so it never touches a Maven build.
  --fixpoint  also works out which files compile with what the build holds: drops every file with an
              error and compiles again until what is left compiles, then rewrites build-excludes.txt
              with the dropped files (its comment lines are kept).
Kotlin goes first (kotlinc sees the Java sources; its failing files are left out until the rest compiles), then javac
(sees the Kotlin classes that compiled).
"""
import os, re, subprocess, sys, collections, shutil

ROOT = os.getcwd()
T = os.path.abspath(sys.argv[sys.argv.index('--dir') + 1]) if '--dir' in sys.argv else os.path.join(ROOT, 'target', 'report')
AT = os.path.join(T, 'aar-target')  # AAR_TARGET of tools/aar.py
GEN = os.path.join(AT, 'generated-sources', 'aapt')
PLUGINS = []  # kotlinc -Xplugin arguments (parcelize)
SRC = 'src/main/java/'
KOTLIN_VERSION = re.search(r'<kotlin.version>([^<]+)<', open('pom.xml').read()).group(1)

PARTS = [
    ('P1 start', 'app/di/ app/inject/ de/calteto/getpodcast/GetPodcastApplication de/calteto/android/data/inject/ app/radio/ '
     'app/deeplink/ app/nav/ app/core/ app/core2/ di/ app/lifecycle/ app/bridge/ app/wrap/ app/tabs/ app/viewpager/ androidx/ '
     'app/handler/ app/state/ app/projection/ app/payload/ app/observable/ app/provider/ app/dispatch/ app/automation/ '
     'app/snapshot/ app/event/ app/analytics/ app/indicator/ app/listeners/ coroutine/ de/DispatchRunnable functions/ '
     'functions2/ ranges/ rx/ rxscheduler/ sequences/'),
    ('P2 data', 'de/calteto/android/data/ de/calteto/android/domain/ app/data/ app/sync/ json/ util/ app/database/'),
    ('P3 playback', 'de/calteto/android/player/ app/playback/ app/browse/ app/mediabrowser/ app/media/ app/cast/ media/ '
     'app/volume/ app/transport/ app/notification/ de/calteto/android/download/ app/download alarm/ '
     'de/calteto/android/appbase/alarm/ widget/ de/calteto/android/appbase/widget/ de/calteto/getpodcast/widget/'),
    ('P4 fragments', 'app/ui/fragments/ app/ui/fragments2/'),
    ('P5 appbase-ui', 'app/ui/ app/ui2/ de/calteto/android/appbase/ de/calteto/getpodcast/ui/ app/settings/ app/feedback '
     'app/sheet/ onboarding/ web/ app/overlay/'),
    ('P6 lists', 'app/list/ app/episodelist/ app/search/ app/tags/ app/viewmodel app/layout app/info/ app/teaser/ '
     'app/carousel/ app/view ui/ image/ app/mapview/ app/holder/ app/fonts/'),
    ('P7 push-billing', 'app/push/ de/calteto/android/push/ com/ad4screen/ com/urbanairship/ com/lorrefen/ consent/ billing/ '
     'app/prime/ app/airship/ app/attributes/ push/ messaging/ iam/ app/review/ app/version/'),
    ('P8 tracking-ads', 'app/tracking app/events/ iol/ measure/ de/daltalix/ analytics/ tracking/ ads/ app/ads/ banner/ gms/ '
     'appset/ com/google/ app/perf/ app/zaltano/ de/calteto/getpodcast/GetPodcastGlide'),
]
PART_PREFIXES = [(name, p.split()) for name, p in PARTS]


def part_of(rel):  # rel: path below src/main/java
    # P5's app/ui/ must not take P4's app/ui/fragments*: the table is checked in order, first match wins
    for name, prefixes in PART_PREFIXES:
        if any(rel.startswith(p) for p in prefixes):
            return name
    return 'other'


def sources():
    files = []
    for base in ('src/main/java', 'stubs'):
        for root, _, fs in os.walk(os.path.join(ROOT, base)):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    files.append(os.path.relpath(os.path.join(root, f), ROOT))
    return sorted(files)


def mvn_cp(pom, out, *extra):
    r = subprocess.run(['mvn', '-q', '-B', '-Dstyle.color=never', '-f', pom, 'dependency:build-classpath',
                        '-Dmdep.outputFile=' + out] + list(extra), capture_output=True, text=True)
    if r.returncode:
        sys.exit(r.stdout + r.stderr)
    return open(out).read().strip()


def classpaths():
    os.makedirs(T, exist_ok=True)
    cp = mvn_cp('pom.xml', os.path.join(T, 'cp.txt'))
    kpom = os.path.join(T, 'kotlinc-pom.xml')
    open(kpom, 'w').write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>k</artifactId>'
                          '<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
                          '<artifactId>kotlin-compiler-embeddable</artifactId><version>%s</version></dependency>'
                          '<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-parcelize-compiler</artifactId>'
                          '<version>%s</version></dependency></dependencies></project>' % (KOTLIN_VERSION, KOTLIN_VERSION))
    kcp = mvn_cp(kpom, os.path.join(T, 'kotlinc-cp.txt'))
    PLUGINS[:] = ['-Xplugin=' + j for j in kcp.split(os.pathsep) if 'kotlin-parcelize-compiler' in j]
    aars = os.path.join(T, 'aar-main.txt')
    mvn_cp('pom.xml', aars, '-Dmdep.includeTypes=aar', '-Dmdep.includeScope=runtime')
    open(os.path.join(T, 'aar-none.txt'), 'w').close()
    full_r = re.search(r'<android.fullRPackages>([^<]*)<', open('pom.xml').read()).group(1)
    subprocess.run(['python3', 'tools/aar.py', ROOT, aars, os.path.join(T, 'aar-none.txt'), cp, full_r], check=True,
                   env=dict(os.environ, AAR_TARGET=AT), stdout=subprocess.DEVNULL)
    return os.path.join(AT, 'classes') + os.pathsep + cp, kcp


def rel_of(path):
    path = os.path.relpath(path.replace('file://', ''), ROOT) if os.path.isabs(path.replace('file://', '')) else path
    return path


def run_kotlin(kt, java, cp, kcp):
    out = os.path.join(T, 'kt-classes')
    shutil.rmtree(out, ignore_errors=True)
    kt, java = [f for f in kt if os.path.exists(f)], [f for f in java if os.path.exists(f)]
    if not kt:
        return {}, [], out
    argf = os.path.join(T, 'kotlinc-args.txt')
    gen = GEN
    open(argf, 'w').write('\n'.join(['-d', out, '-cp', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                                     '-Xsuppress-version-warnings', '-nowarn'] + PLUGINS + kt + java + [gen]))
    r = subprocess.run(['java', '-Xmx3g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argf],
                       capture_output=True, text=True)
    errs = collections.defaultdict(list)
    syms = []
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)$', line)
        if m and (line.startswith('e: ') or ' error: ' in line):
            f = rel_of(m.group(1))
            errs[f].append(m.group(2) + ': ' + m.group(4))
            s = re.search(r"[Uu]nresolved reference:? '?([\w.]+)'?", m.group(4))
            if s:
                syms.append(s.group(1))
    return errs, syms, out


def run_javac(java, cp):
    java = [f for f in java if os.path.exists(f)]  # a file may have gone since the list was made
    out = os.path.join(T, 'java-classes')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    gen = []
    for root, _, fs in os.walk(GEN):
        gen += [os.path.join(root, f) for f in fs if f.endswith('.java')]
    argf = os.path.join(T, 'javac-args.txt')
    open(argf, 'w').write('\n'.join(['-d', out, '-cp', cp, '--release', '17', '-proc:none', '-nowarn', '-Xmaxerrs',
                                     '1000000', '-encoding', 'UTF-8'] + java + gen))
    r = subprocess.run(['javac', '-J-Xmx3g', '@' + argf], capture_output=True, text=True)
    errs = collections.defaultdict(list)
    syms = []
    lines = (r.stdout + r.stderr).splitlines()
    if r.returncode and not any(re.match(r'^\S+?\.java:\d+: error: ', l) for l in lines):
        print('javac failed without file errors:', '\n'.join(lines[:5]), file=sys.stderr)
    for i, line in enumerate(lines):
        m = re.match(r'^(\S+?\.java):(\d+): error: (.*)$', line)
        if not m:
            continue
        f = rel_of(m.group(1))
        errs[f].append(m.group(2) + ': ' + m.group(3))
        p = re.match(r'package ([\w.]+) does not exist', m.group(3))
        if p:
            syms.append(p.group(1))
            continue
        if m.group(3).startswith('cannot find symbol'):
            sym = loc = None
            for l2 in lines[i + 1:i + 6]:
                s = re.match(r'\s+symbol:\s+(?:class|variable|method|interface) (\S+)', l2)
                if s:
                    sym = s.group(1)
                s = re.match(r'\s+location:\s+(?:package|class|interface) (\S+)', l2)
                if s:
                    loc = s.group(1)
            if sym:
                syms.append(loc + '.' + sym if loc and '(' not in sym else sym)
    return errs, syms, r.returncode


def report(errs, syms, top):
    per = collections.Counter()
    files = collections.Counter()
    for f, es in errs.items():
        p = part_of(f[len(SRC):]) if f.startswith(SRC) else ('stubs' if f.startswith('stubs/') else 'other')
        per[p] += len(es)
        files[p] += 1
    print('errors per part (errors / files with errors):')
    for name, _ in PARTS + [('stubs', ''), ('other', '')]:
        if per[name] or name.startswith('P'):
            print('  %-18s %7d / %d' % (name, per[name], files[name]))
    print('  %-18s %7d / %d' % ('total', sum(per.values()), sum(files.values())))
    print('missing symbols most often named (top %d):' % top)
    for s, n in collections.Counter(syms).most_common(top):
        print('  %6d  %s' % (n, s))


def slot():
    """Holds one of a few machine-wide slots (about 6 GB of RAM each) so parallel reports don't exhaust memory."""
    import fcntl, time
    n = max(1, os.sysconf('SC_PAGE_SIZE') * os.sysconf('SC_PHYS_PAGES') // (6 << 30))
    while True:
        for i in range(n):
            f = open('/tmp/compile-report.slot%d' % i, 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def main():
    held = slot()
    top = int(sys.argv[sys.argv.index('--top') + 1]) if '--top' in sys.argv else 40
    cp, kcp = classpaths()
    allf = sources()
    if '--fixpoint' not in sys.argv:
        kt = [f for f in allf if f.endswith('.kt')]
        java = [f for f in allf if f.endswith('.java')]
        kerrs, ksyms, kout = run_kotlin(kt, java, cp, kcp)
        for _ in range(8):  # Kotlin compiles all or nothing: leave out its failing files so javac sees the rest
            if not kerrs.keys() & set(kt):
                break
            kt = [f for f in kt if f not in kerrs]
            more, _, kout = run_kotlin(kt, java, cp, kcp)
            for f, e in more.items():
                kerrs.setdefault(f, e)
        jerrs, jsyms, _ = run_javac(java, cp + os.pathsep + kout)
        errs = collections.defaultdict(list)
        for d in (kerrs, jerrs):
            for f, e in d.items():
                errs[f] += e
        report(errs, ksyms + jsyms, top)
        if '--errors' in sys.argv:
            with open(sys.argv[sys.argv.index('--errors') + 1], 'w') as out:
                for f in sorted(errs):
                    out.writelines('%s: %s\n' % (f, e) for e in errs[f])
        return
    # fixpoint: drop files with errors until the rest compiles
    keep = list(allf)
    stubs = []
    for rnd in range(60):
        kt = [f for f in keep if f.endswith('.kt')]
        java = [f for f in keep if f.endswith('.java')] + [f for f in stubs if f.endswith('.java')]
        kerrs, _, kout = run_kotlin(kt + [f for f in stubs if f.endswith('.kt')], java, cp, kcp)
        bad = {f for f in kerrs if f in keep}
        if not bad:
            jerrs, _, rc = run_javac(java, cp + os.pathsep + kout)
            bad = {f for f in jerrs if f in keep}
            if not bad and rc and jerrs:
                sys.exit('errors outside src/main/java: %s' % sorted(jerrs)[:5])
        print('round %d: %d kept, %d dropped' % (rnd, len(keep), len(bad)), flush=True)
        with open(os.path.join(T, 'dropped.txt'), 'a' if rnd else 'w') as log:  # why each file left, by round
            for f in sorted(bad):
                log.write('%d %s: %s\n' % (rnd, f, ((kerrs.get(f) if f in kerrs else jerrs.get(f)) or ['?'])[0]))
        if not bad:
            break
        keep = [f for f in keep if f not in bad]
    kept = set(keep)
    head = [l.rstrip('\n') for l in open('build-excludes.txt') if l.startswith('#')]
    excl = [f for f in allf if f not in kept]
    open('build-excludes.txt', 'w').write('\n'.join(head + excl) + '\n')
    print('build-excludes.txt: %d excluded, %d of %d first-commit sources in the build' %
          (len(excl), len(kept), len(kept) + len(excl)))


if __name__ == '__main__':
    main()

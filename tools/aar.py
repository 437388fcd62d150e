#!/usr/bin/env python3
"""Android AAR + resource step of the Maven build (run by maven-antrun-plugin in generate-sources).

usage: aar.py BASEDIR MAIN_AAR_LIST TEST_AAR_LIST COMPILE_CLASSPATH [FULL_R_PACKAGES]
  COMPILE_CLASSPATH: android-all is taken from it; FULL_R_PACKAGES: ':'-separated packages that get an R
  with every symbol (like aapt --extra-packages), e.g. for source modules whose res is merged into src/main/res
  The two lists are written by maven-dependency-plugin:build-classpath (includeTypes=aar):
  runtime scope (compile+runtime) and test scope, ':'-separated, in Maven's resolution order.

1. Unpacks every AAR once into target/aar/<repo path>/; its classes.jar (and libs/*.jar) are
   unzipped into target/classes (main AARs) or target/test-classes (test-only AARs), so javac,
   kotlinc and surefire all see them without any class-path trickery.
2. Copies each AAR's res/ to target/aapt/res/<n>/ with the fixes Debian's aapt v1 (API 29) needs:
   <id name=x/> -> <item type="id" name=x/>; <macro> inlined; <dimen>30%</dimen> -> fraction item;
   @id/x -> @+id/x in layouts; duplicate <attr> in a declare-styleable dropped, android:x there
   without format; android:NAME attributes unknown to API 29 (lStar) dropped (and put back into
   R.styleable with their id from android-all, since library code reads e.g.
   R.styleable.ColorStateListItem_android_lStar); @android:color/system_* and other framework
   resources newer than API 29 replaced by placeholder values (so -v31+ folders still compile).
3. Runs aapt (app res first = wins over the AARs, which follow in Maven's order) -> the resource apk
   target/aapt/resources.ap_ (Robolectric's android_resource_apk) and R.txt, from which it writes
   R.java (target/generated-sources/aapt) for the app package (all symbols, final ids), for the
   packages in FULL_R_PACKAGES (all symbols) and for each AAR package (its own R.txt symbols).
"""
import os, re, shutil, subprocess, sys, zipfile

BASE, MAIN_LIST, TEST_LIST, COMPILE_CP = sys.argv[1:5]
FULL_R = [p for p in (sys.argv[5] if len(sys.argv) > 5 else '').split(':') if p.strip()]
ANDROID_ALL = ([e for e in COMPILE_CP.split(os.pathsep) if '/android-all' in e] or ['android-all not on the compile class path'])[0]
T = os.environ.get('AAR_TARGET') or os.path.join(BASE, 'target')  # tools/compile-report.py uses its own
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
AAPT = shutil.which('aapt')
if not AAPT or not os.path.isfile(FRAMEWORK):
    sys.exit('aapt or %s missing: apt-get install -y aapt android-framework-res' % FRAMEWORK)


def read_list(p):
    s = open(p).read().strip()
    return [e for e in s.split(os.pathsep) if e.endswith('.aar')] if s else []


def unpack(aar, classes_dest):
    rel = aar.split('/repository/', 1)[-1][:-len('.aar')]
    d = os.path.join(T, 'aar', rel)
    stamp = os.path.join(classes_dest, '.aar-stamps', rel.replace('/', '_'))  # gone when target/classes is wiped
    if not os.path.exists(stamp) or os.path.getmtime(aar) > os.path.getmtime(stamp):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, 'classes.jar')] + [os.path.join(d, 'libs', j) for j in
                                                   (os.listdir(os.path.join(d, 'libs')) if os.path.isdir(os.path.join(d, 'libs')) else [])]
        for j in jars:
            if os.path.isfile(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(classes_dest, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').close()
    return d


main = read_list(MAIN_LIST)
test_only = [a for a in read_list(TEST_LIST) if a not in set(main)]
libs = []  # (dir, package)
for a in main:
    d = unpack(a, os.path.join(T, 'classes'))
    res = os.path.join(d, 'res')
    if os.path.isdir(res) and os.listdir(res):
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
        libs.append((d, m.group(1)))
for a in test_only:
    unpack(a, os.path.join(T, 'test-classes'))

APK = os.path.join(T, 'aapt', 'resources.ap_')
inputs = [os.path.join(BASE, 'src/main/res'), os.path.join(BASE, 'src/main/AndroidManifest.xml'), __file__,
          MAIN_LIST] + [d for d, _ in libs]


def newest(paths):
    m = 0
    for p in paths:
        if os.path.isfile(p):
            m = max(m, os.path.getmtime(p))
        for root, _, files in os.walk(p):
            for f in files:
                m = max(m, os.path.getmtime(os.path.join(root, f)))
    return m


args_file = os.path.join(T, 'aapt', 'args.txt')
if (os.path.exists(APK) and newest(inputs) < os.path.getmtime(APK) and os.path.isdir(os.path.join(T, 'generated-sources/aapt'))
        and os.path.exists(args_file) and open(args_file).read() == repr(FULL_R)):
    sys.exit(0)

# --- public attrs of the framework aapt links against (API 29 for Debian's package)
fw_attrs_file = os.path.join(T, 'aapt', 'framework-attrs.txt')
os.makedirs(os.path.dirname(fw_attrs_file), exist_ok=True)
if not os.path.exists(fw_attrs_file):
    out = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    open(fw_attrs_file, 'w').write('\n'.join(sorted(set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', out)))))
FW_ATTRS = set(open(fw_attrs_file).read().split())
fw_res_file = os.path.join(T, 'aapt', 'framework-res.txt')
if not os.path.exists(fw_res_file):
    out = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    open(fw_res_file, 'w').write('\n'.join(sorted(set('%s/%s' % m for m in re.findall(r'spec resource 0x\w+ android:(\w+)/([\w.]+)', out)))))
FW_RES = set(open(fw_res_file).read().split())
PLACEHOLDER = {'color': '#ff808080', 'dimen': '0dp', 'integer': '0', 'bool': 'false', 'string': ''}
unknown_refs = set()


def fix_framework_refs(text):
    # @android:color/system_neutral1_600 (API 31) etc. -> placeholder value; ?android:attr/x unknown -> @null
    def ref(m):
        t, n = m.group(2), m.group(3)
        if '%s/%s' % (t, n) in FW_RES or (t == 'attr' and n in FW_ATTRS):
            return m.group(0)
        unknown_refs.add('%s/%s' % (t, n))
        return m.group(1) + PLACEHOLDER.get(t, '@null')
    text = re.sub(r'([>"]\s*)@\*?android:(\w+)/([\w.]+)', ref, text)
    text = re.sub(r'([>"]\s*)\?android:(attr)/([\w.]+)', ref, text)
    text = re.sub(r'([>"]\s*)\?android:([\w.]+)(?![\w./])', lambda m: m.group(0) if m.group(2) in FW_ATTRS else (unknown_refs.add('attr/' + m.group(2)) or m.group(1) + '@null'), text)
    return text

# --- collect <macro>s of all libraries (aapt2-only feature) to inline them
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for d, _ in libs:
    for root, _, files in os.walk(os.path.join(d, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for n, v in MACRO_RE.findall(open(os.path.join(root, f), encoding='utf-8').read()):
                    macros[n] = v.strip()

UNKNOWN_ANDROID_ATTR = lambda name: name not in FW_ATTRS
dropped = set()
styleable_drops = {}  # styleable name -> android attrs dropped from it


def fix_xml(text, is_values):
    text = fix_framework_refs(text)
    if '@macro/' in text:
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if is_values:
        text = MACRO_RE.sub('', text)
        # <dimen>30%</dimen> (aapt2 only) -> explicit fraction item
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

        # styles: <item name="android:x">..</item> with x unknown to the framework
        def drop_item(m):
            if UNKNOWN_ANDROID_ATTR(m.group(1)):
                dropped.add(m.group(1)); return ''
            return m.group(0)
        text = re.sub(r'<item\s+name="android:(\w+)"\s*>.*?</item>', drop_item, text, flags=re.S)
        text = re.sub(r'<item\s+name="android:(\w+)"\s*/>', drop_item, text)

        # declare-styleable: drop duplicate attrs and unknown android attrs; android:x may not get a format
        def fix_styleable(m):
            seen = set()
            sname = re.search(r'name="([^"]+)"', m.group(1)).group(1).replace('.', '_')

            def one(a):
                name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                if name.startswith('android:'):
                    if UNKNOWN_ANDROID_ATTR(name[8:]):
                        dropped.add(name[8:]); styleable_drops.setdefault(sname, set()).add(name[8:]); return ''
                    if name in seen:
                        return ''
                    seen.add(name)
                    return '<attr name="%s"/>' % name
                if name in seen:
                    return ''
                seen.add(name)
                return a.group(0)
            body = re.sub(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', one, m.group(2), flags=re.S)
            return m.group(1) + body + m.group(3)
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, text, flags=re.S)
    else:
        # aapt2 accepts forward references @id/x to ids created elsewhere; aapt v1 needs @+id/x
        text = re.sub(r'="@id/', '="@+id/', text)
        # android:x="..." XML attributes unknown to the framework (layouts, drawables, colors)
        def drop_attr(m):
            if UNKNOWN_ANDROID_ATTR(m.group(1)):
                dropped.add(m.group(1)); return ''
            return m.group(0)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', drop_attr, text)
    return text


FW_API = int(re.search(r"versionCode='(\d+)'", subprocess.run([AAPT, 'dump', 'badging', FRAMEWORK], capture_output=True, text=True).stdout).group(1))
res_out = os.path.join(T, 'aapt', 'res')
shutil.rmtree(res_out, ignore_errors=True)
res_args = []
# the app's res (first: it wins) goes through the same fixes as the AARs' (aapt2's forward @id/x references...)
for i, (d, pkg) in enumerate([(os.path.join(BASE, 'src/main'), 'app')] + libs):
    dst = os.path.join(res_out, '%03d-%s' % (i, pkg))
    for root, _, files in os.walk(os.path.join(d, 'res')):
        rel = os.path.relpath(root, os.path.join(d, 'res'))
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            src, out = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                t = open(src, encoding='utf-8').read()
                open(out, 'w', encoding='utf-8').write(fix_xml(t, rel.split(os.sep)[0].startswith('values')))
            else:
                shutil.copy2(src, out)
    res_args += ['-S', dst]
if unknown_refs:
    print('aar.py: framework resources unknown to API %d replaced by placeholders: %d (%s ...)' % (FW_API, len(unknown_refs), ' '.join(sorted(unknown_refs)[:5])))
if dropped:
    print('aar.py: dropped android attrs unknown to %s: %s' % (os.path.basename(FRAMEWORK), ' '.join(sorted(dropped))))

gen = os.path.join(T, 'generated-sources', 'aapt')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = [AAPT, 'package', '-f', '--auto-add-overlay',
       '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), *res_args,
       '-I', FRAMEWORK, '-m', '-J', os.path.join(T, 'aapt', 'r-unused'),  # aapt writes R.txt only with -J
       '--output-text-symbols', os.path.join(T, 'aapt'), '-F', APK]
os.makedirs(os.path.join(T, 'aapt', 'r-unused'), exist_ok=True)
print('aar.py: aapt package ... (%d AARs with res)' % len(libs))
r = subprocess.run(cmd)
if r.returncode:
    if os.path.exists(APK):
        os.remove(APK)
    sys.exit('aapt failed: ' + ' '.join(cmd))

# --- R classes: the app's R has every symbol (final ids from aapt's R.txt); each AAR package gets an R
# with only the symbols of its own R.txt, same ids (what AGP does; aapt --extra-packages would copy
# the full R into every package: 35 x 2.8 MB of source for javac).
def read_rtxt(path):
    sym = {}  # (type, name) -> (javatype, value)
    for line in open(path):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m:
            sym[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return sym

app_sym = read_rtxt(os.path.join(T, 'aapt', 'R.txt'))
app_pkg = re.search(r'package="([^"]+)"', open(os.path.join(BASE, 'src/main/AndroidManifest.xml')).read()).group(1)

# put the dropped android attrs back into R.styleable (ids from android-all; arrays stay sorted),
# since library code reads e.g. R.styleable.ColorStateListItem_android_lStar
if styleable_drops:
    jp = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$attr'], capture_output=True, text=True).stdout
    fw_ids = {n: int(v) for n, v in re.findall(r'public static final int (\w+) = (-?\d+);', jp)}
    if not fw_ids:
        sys.exit('aar.py: could not read android.R$attr from ' + ANDROID_ALL)
    for sname, attrs in styleable_drops.items():
        if ('styleable', sname) not in app_sym:
            continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', app_sym[('styleable', sname)][1])]
        idx = {n: old[int(v)] for (t, n), (jt, v) in app_sym.items() if t == 'styleable' and jt == 'int' and n.startswith(sname + '_') and int(v) < len(old)}
        for a in attrs:
            if a in fw_ids:
                idx['%s_android_%s' % (sname, a)] = fw_ids[a]
        new = sorted(set(old) | set(idx.values()))
        app_sym[('styleable', sname)] = ('int[]', '{ ' + ', '.join('0x%08x' % x for x in new) + ' }')
        for n, i in idx.items():
            app_sym[('styleable', n)] = ('int', str(new.index(i)))


def write_r(pkg, keys):
    by_type = {}
    for k in keys:
        by_type.setdefault(k[0], []).append(k)
    out = ['/* generated by tools/aar.py from aapt R.txt */', 'package %s;' % pkg, '', 'public final class R {', '    private R() {}']
    for t in sorted(by_type):
        out.append('    public static final class %s {' % t)
        out.append('        private %s() {}' % t)
        for k in sorted(by_type[t], key=lambda k: k[1]):
            jt, v = app_sym[k]
            out.append('        public static final %s %s = %s;' % (jt, k[1], v))
        out.append('    }')
    out.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


write_r(app_pkg, list(app_sym))
for pkg in FULL_R:
    write_r(pkg.strip(), list(app_sym))
missing = 0
for d, pkg in libs:
    rtxt = os.path.join(d, 'R.txt')
    keys = list(read_rtxt(rtxt)) if os.path.exists(rtxt) else list(app_sym)
    missing += sum(1 for k in keys if k not in app_sym)
    if pkg != app_pkg:
        write_r(pkg, [k for k in keys if k in app_sym])
if missing:
    print('aar.py: WARNING %d symbols of AAR R.txt files have no resource: library code using them fails' % missing)
open(args_file, 'w').write(repr(FULL_R))

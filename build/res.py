#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v10) and writes the R classes and Robolectric's test config.

Usage: res.py ROOT AAR_DIR TARGET
  ROOT     the checkout: src/main/AndroidManifest.xml, src/main/res, src/main/assets, src/main/java
  AAR_DIR  libs/target/aar: one unpacked AAR a folder (res/, R.txt, AndroidManifest.xml)
  TARGET   app/target: writes resources.ap_, generated-sources/r and test-classes/com/android/tools/

aapt v10 links against framework-res.apk (API 29), so the libraries' res (never the app's) get small edits
first, in TARGET/libres: qualifiers -v30 and higher dropped, <id> items, no format= on android: attrs,
android:lStar left out, <macro>s inlined, @id/ as @+id/ in layouts. Then:
  - R for com.lanlatix.alrivio comes from aapt (-J);
  - each library's R is written from its own R.txt, with the ids that aapt gave;
  - each other package of this app whose R the code names gets the symbols that the code names.
"""
import glob, os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lanlatix.alrivio'

root, aar_dir, target = sys.argv[1:4]
main = os.path.join(root, 'src', 'main')
libres = os.path.join(target, 'libres')
gen = os.path.join(target, 'generated-sources', 'r')
symbols_dir = os.path.join(target, 'r-symbols')
for d in (libres, gen, symbols_dir):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


# ---- the libraries' res, edited for aapt v10
libs = []  # (package, R.txt path, res dir or None)
macros = {}
for aar in sorted(glob.glob(os.path.join(aar_dir, '*'))):
    manifest = os.path.join(aar, 'AndroidManifest.xml')
    if not os.path.exists(manifest) or os.path.basename(aar).startswith('com.android.support.'):
        continue  # the old support library is there for its classes only; AndroidX holds the same res
    package = re.search(r'package="([^"]+)"', read(manifest)).group(1)
    res = os.path.join(aar, 'res')
    has_res = os.path.isdir(res) and any(os.scandir(res))
    libs.append((package, os.path.join(aar, 'R.txt'), os.path.basename(aar) if has_res else None))
    for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(values)):
            macros[name] = value.strip()


def inline_macros(text):
    for _ in range(5):  # a macro may name another
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    return text


for package, _, name in libs:
    if name is None:
        continue
    for src in glob.glob(os.path.join(aar_dir, name, 'res', '*', '*')):
        folder = os.path.basename(os.path.dirname(src))
        api = re.search(r'-v(\d+)$', folder)
        if api and int(api.group(1)) >= 30:
            continue
        dst = os.path.join(libres, name, folder, os.path.basename(src))
        if not src.endswith('.xml'):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(src, dst)
            continue
        text = read(src)
        if folder.startswith('values'):
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+)%</dimen>',
                          r'<item name="\1" format="float" type="dimen">\2</item>', text)
        if folder.startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        write(dst, inline_macros(text))

# ---- link
res_dirs = [os.path.join(main, 'res')] + [os.path.join(libres, n) for _, _, n in libs
                                           if n and os.path.isdir(os.path.join(libres, n))]
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK,
       '-F', os.path.join(target, 'resources.ap_'), '-J', gen, '--output-text-symbols', symbols_dir]
for d in res_dirs:
    if os.path.isdir(d):
        cmd += ['-S', d]
assets = os.path.join(main, 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)

# ---- symbols: (type, name) -> value (an int, or the list of a styleable's attrs)
symbols = {}
for line in read(os.path.join(symbols_dir, 'R.txt')).splitlines():
    kind, rtype, name, value = line.split(' ', 3)
    symbols[(rtype, name)] = value


def value_of(rtype, name, kind):
    if (rtype, name) in symbols:
        return symbols[(rtype, name)]
    if rtype == 'styleable' and kind == 'int' and '_android_' in name:
        # an android: attr that aapt v10 does not know (android:lStar): the library's own attr of that name
        return symbols.get((rtype, name.replace('_android_', '_')))
    return None


def r_class(package, entries):
    """entries: (kind, type, name) in order; writes PACKAGE.R with the linked values."""
    by_type = {}
    for kind, rtype, name in entries:
        value = value_of(rtype, name, kind)
        if value is None:
            continue
        by_type.setdefault(rtype, []).append((kind, name, value))
    out = ['/* Written by build/res.py from aapt\'s symbols. */', f'package {package};', '',
           'public final class R {']
    for rtype in sorted(by_type):
        out.append(f'  public static final class {rtype} {{')
        for kind, name, value in by_type[rtype]:
            out.append(f'    public static final {kind} {name} = {value};')
        out.append('  }')
    out.append('}')
    write(os.path.join(gen, *package.split('.'), 'R.java'), '\n'.join(out) + '\n')


# ---- each library's R, from its R.txt
done = {APP_PACKAGE}
for package, rtxt, _ in libs:
    if package in done or not os.path.exists(rtxt):
        continue
    done.add(package)
    entries = []
    for line in read(rtxt).splitlines():
        if line.strip():
            kind, rtype, name, _ = line.split(' ', 3)
            entries.append((kind, rtype, name))
    r_class(package, entries)

# ---- the app's other packages whose R the code names: the symbols that the code names
code = []
for path in glob.glob(os.path.join(main, 'java', '**', '*.*'), recursive=True):
    if path.endswith(('.kt', '.java')):
        code.append(read(path))
code = '\n'.join(code)
packages = set(re.findall(r'\bimport\s+([\w.]+)\.R\b', code)) | set(re.findall(r'\b((?:[a-z]\w*\.)+)R\.\w+\.\w+', code))
packages = {p.rstrip('.') for p in packages} - done - {'android'}  # android.R is the platform's
named = set(re.findall(r'\bR\.(\w+)\.(\w+)', code))
# an R imported under another name (`import x.y.R as RoomR`) is named through that name
for alias in set(re.findall(r'\bimport\s+[\w.]+\.R\s+as\s+(\w+)', code)):
    named |= set(re.findall(r'\b' + alias + r'\.(\w+)\.(\w+)', code))
wanted = []
for rtype, name in sorted(symbols):
    # a styleable that the code names brings its attr indexes along
    of_named_styleable = rtype == 'styleable' and any(
        ('styleable', name[:i]) in named for i, c in enumerate(name) if c == '_')
    if (rtype, name) in named or of_named_styleable:
        kind = 'int[]' if symbols[(rtype, name)].startswith('{') else 'int'
        wanted.append((kind, rtype, name))
for package in sorted(packages):
    r_class(package, wanted)

# ---- Robolectric's config (what the Android Gradle plugin would write)
write(os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
      f'android_merged_manifest={os.path.abspath(os.path.join(main, "AndroidManifest.xml"))}\n'
      f'android_resource_apk={os.path.abspath(os.path.join(target, "resources.ap_"))}\n'
      f'android_merged_assets={os.path.abspath(assets)}\n'
      f'android_custom_package={APP_PACKAGE}\n')

#!/usr/bin/env python3
"""Unpacks the AARs that libs/pom.xml copied into TARGET/aars: each into TARGET/aar/NAME/ (res, R.txt,
AndroidManifest.xml for app/'s resource link), and the classes of its classes.jar and libs/*.jar into
TARGET/classes, or TARGET/test-classes for the test-only ones (androidx.test*).
Usage: unpack_aars.py TARGET"""
import glob, io, os, shutil, sys, zipfile

target = sys.argv[1]
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    into = os.path.join(target, 'test-classes' if name.startswith('androidx.test') else 'classes')
    out = os.path.join(target, 'aar', name)
    stamp = os.path.join(out, '.unpacked')
    mark = f'{os.path.getsize(aar)} {os.path.getmtime(aar)} kotlin_module'
    if os.path.exists(stamp) and open(stamp).read() == mark:
        continue  # unpacked by an earlier build
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as j:
            for entry in j.namelist():
                # Kotlin finds a library's top-level functions (extensions such as isVisible,
                # viewModels, Firebase.crashlytics) through its META-INF/*.kotlin_module.
                if (entry.startswith('META-INF/') and not entry.startswith('META-INF/services/')
                        and not entry.endswith('.kotlin_module')):
                    continue
                if entry.endswith('/'):
                    continue
                path = os.path.join(into, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(j.read(entry))
    with open(stamp, 'w') as f:
        f.write(mark)

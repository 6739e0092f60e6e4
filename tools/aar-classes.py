#!/usr/bin/env python3
"""aar-classes.py AARS_DIR DEST: unzip each AARS_DIR/*/classes.jar and libs/*.jar into DEST
(target/classes, always first on the class path). A file already there is kept. Two AARs may ship
a META-INF/X.kotlin_module of the same name (androidx core and telephoto: core_release); the second
is written under the AAR's own name, so kotlinc still sees both libraries' top-level functions."""
import glob, os, sys, zipfile
src, dest = sys.argv[1], sys.argv[2]
for d in sorted(glob.glob(os.path.join(src, "*/"))):
    name = os.path.basename(d.rstrip("/"))
    for jar in [os.path.join(d, "classes.jar")] + sorted(glob.glob(os.path.join(d, "libs", "*.jar"))):
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/"):
                    continue
                out = os.path.join(dest, n)
                if os.path.exists(out):
                    if not n.endswith(".kotlin_module"):
                        continue
                    out = os.path.join(dest, "META-INF", name + "-" + os.path.basename(n))
                    if os.path.exists(out):
                        continue
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(n))

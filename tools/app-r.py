#!/usr/bin/env python3
"""app-r.py MERGED_R_TXT OUT_SRC_DIR RES_DIR SRC_DIR PACKAGES_FILE
The app's code reads its resources through the R classes of several packages (the modules of the
original build, and bare R in packages with no R import). Write one R.java for each package named in
PACKAGES_FILE, holding the symbols that the app's own res/ declares plus those the sources read as
R.type.name, with the ids from the merged table; fields are final, so they serve as switch labels."""
import os, re, sys
merged_txt, out, res, src, pkgs_file = sys.argv[1:6]
merged = {}
for line in open(merged_txt):
    p = line.split(None, 3)
    if len(p) == 4:
        merged[(p[1], p[2])] = (p[0], p[3].strip())
want = set()
for d in os.listdir(res) if os.path.isdir(res) else []:
    typ = d.split("-")[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        text = open(path, errors="ignore").read() if f.endswith(".xml") else ""
        if typ != "values":
            want.add((typ, f.split(".")[0]))
        for t, n in re.findall(r'<(\w+(?:-array)?)\s[^>]*name="([^"]+)"', text) if typ == "values" else []:
            t = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable",
                 "item": None}.get(t, t)
            if t:
                want.add((t, n.replace(".", "_")))
        for n in re.findall(r'@\+id/(\w+)', text):
            want.add(("id", n))
        for m in re.finditer(r'<item\b[^>]*>', text):
            tt = re.search(r'type="(\w+)"', m.group(0)); nn = re.search(r'name="([^"]+)"', m.group(0))
            if tt and nn:
                want.add((tt.group(1), nn.group(1)))
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith((".kt", ".java")):
            for t, n in re.findall(r'\bR\.(\w+)\.(\w+)', open(os.path.join(root, f), errors="ignore").read()):
                want.add((t, n))
styleable_children = {}
for (t, n), (k, v) in merged.items():
    if t == "styleable" and k == "int":
        styleable_children.setdefault(n.split("_")[0], []).append(n)
rows = {}
for t, n in sorted(want):
    if (t, n) in merged:
        rows.setdefault(t, []).append((n,) + merged[(t, n)])
        if t == "styleable":
            for c in styleable_children.get(n, []):
                if c.startswith(n + "_"):
                    rows[t].append((c,) + merged[(t, c)])
for pkg in [l.strip() for l in open(pkgs_file) if l.strip() and not l.startswith("#")]:
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    if os.path.exists(os.path.join(d, "R.java")):
        continue
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for t in sorted(rows):
            f.write(f"  public static final class {t} {{\n")
            for n, k, v in sorted(set(rows[t])):
                f.write(f"    public static final {k} {n} = {v};\n")
            f.write("  }\n")
        f.write("}\n")
print(f"app-r: {sum(len(v) for v in rows.values())} symbols", file=sys.stderr)

#!/usr/bin/env python3
"""R classes for the app's own packages, as AGP would give each Gradle module its R.

The app was built as many Gradle modules, each with an R in its own package
(sib.melrovio.ru.feature_cart.R, ru.melrovio.smp.core.R, ...). aapt makes one R for the
namespace; this copies from it, into each package the code names as X.R or uses as a bare R,
the symbols that the code reads (R.<type>.<name>). A symbol the code reads and no resource
defines is listed in target/android/missing-app-symbols.txt and gets a placeholder (0).
Usage: app-r.py SRC_DIR GEN_DIR NAMESPACE OUT_DIR
"""
import os
import re
import sys

src, gen, namespace, out = sys.argv[1:5]
LIBRARY_R = {"android", "com.google.android.material"}

packages, wanted = set(), {}
for top, _, files in os.walk(src):
    for name in files:
        if not name.endswith((".kt", ".java")):
            continue
        text = open(os.path.join(top, name), encoding="utf-8", errors="replace").read()
        own = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
        aliased = re.findall(r"^import\s+([\w.]+)\.R\s+as\s+(\w+)\s*$", text, re.M)
        imported = re.findall(r"^import\s+([\w.]+)\.R\s*;?\s*$", text, re.M)
        packages.update(imported + [package for package, _ in aliased])
        for _, alias in aliased:
            for kind, symbol in re.findall(r"\b%s\.([a-z]+)\.(\w+)" % alias, text):
                wanted.setdefault(kind, set()).add(symbol)
        packages.update(re.findall(r"\b([a-z][\w]*(?:\.[a-z_][\w]*)+)\.R\.[a-z]+\.\w+", text))
        if own and not imported and re.search(r"(?<![\w.])R\.[a-z]+\.\w+", text):
            packages.add(own.group(1))
        for package, kind, symbol in re.findall(r"(?<![\w])((?:[a-z]\w*\.)*)R\.([a-z]+)\.(\w+)", text):
            if package.rstrip(".") not in LIBRARY_R:
                wanted.setdefault(kind, set()).add(symbol)
packages -= LIBRARY_R
packages.discard(namespace)

r_java = open(os.path.join(gen, *namespace.split("."), "R.java"), encoding="utf-8").read()
have = {}
for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", r_java, re.S):
    have[kind] = {m.group(2): m.group(1) for m in re.finditer(
        r"(public static final int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]*);)", body)}

missing, classes = [], []
for kind in sorted(wanted):
    fields = []
    for symbol in sorted(wanted[kind]):
        if symbol in have.get(kind, {}):
            fields.append("        " + have[kind][symbol])
        else:
            missing.append(f"{kind} {symbol}")
            array = kind == "styleable" and "_" not in symbol
            fields.append(f"        public static final int{'[]' if array else ''} {symbol} = {'{}' if array else 0};")
    classes.append("    public static final class %s {\n%s\n    }" % (kind, "\n".join(fields)))
body = "\n".join(classes)
for package in sorted(packages):
    path = os.path.join(gen, *package.split("."), "R.java")
    text = f"package {package};\n\npublic final class R {{\n{body}\n}}\n"
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(text)
os.makedirs(out, exist_ok=True)
open(os.path.join(out, "missing-app-symbols.txt"), "w").write("".join(m + "\n" for m in missing))
print(f"[app-r] R for {len(packages)} app packages; {len(missing)} symbol(s) the code reads and no "
      f"resource defines, see {out}/missing-app-symbols.txt")

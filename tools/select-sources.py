#!/usr/bin/env python3
"""Links the project sources that the build compiles into one folder.

build/sources/*.txt name them, one pattern a line, relative to src/main/java ('**' spans folders);
a line starting with '!' leaves matching files out again, '#' starts a comment. Files are linked,
not copied, so compiler messages point at target/selected-src/<path>, which is src/main/java/<path>.
Usage: select-sources.py BASEDIR OUTDIR
"""
import pathlib, shutil, sys

base = pathlib.Path(sys.argv[1])
out = pathlib.Path(sys.argv[2])
src = base / "src/main/java"
chosen = set()
for lst in sorted((base / "build/sources").glob("*.txt")):
    for line in lst.read_text().splitlines():
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        drop = line.startswith("!")
        pattern = line[1:].strip() if drop else line
        found = set()
        for p in src.glob(pattern):
            found |= set(p.rglob("*")) if p.is_dir() else {p}
        hits = {p.relative_to(src) for p in found if p.is_file() and p.suffix in (".java", ".kt")}
        if not hits and not drop:
            print(f"select-sources: {lst.name}: no file matches {pattern}", file=sys.stderr)
        chosen = chosen - hits if drop else chosen | hits
if out.exists():
    shutil.rmtree(out)
for rel in sorted(chosen):
    link = out / rel
    link.parent.mkdir(parents=True, exist_ok=True)
    link.symlink_to(src / rel)
print(f"select-sources: {len(chosen)} project sources")

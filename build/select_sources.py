#!/usr/bin/env python3
"""Links the main source roots into one tree, leaving out the files on pom.xml's exclude list
(the Kotlin compiler takes folders only). The committed provision factories
(*_Provide*Factory.java), which dagger-compiler writes again, go to a second tree that joins
the build after kapt, in place of kapt's copies.
  select_sources.py PROJECT OUT TWINS_OUT "glob,glob" ROOT...
  select_sources.py --drop-twins KAPT_GENERATED TWINS_OUT   (deletes kapt's copies)"""
import fnmatch
import os
import shutil
import sys

if sys.argv[1] == "--drop-twins":
    generated, out = sys.argv[2:4]
    for folder, _, files in os.walk(generated):
        for f in files:
            path = os.path.join(folder, f)
            if os.path.exists(os.path.join(out, os.path.relpath(path, generated))):
                os.remove(path)
    sys.exit(0)

project, out, twins_out, excludes = sys.argv[1:5]
patterns = [p.strip() for p in excludes.split(",") if p.strip()]
for tree in (out, twins_out):
    shutil.rmtree(tree, ignore_errors=True)
for root in sys.argv[5:]:
    base = os.path.join(project, root)
    for folder, _, files in os.walk(base):
        for f in files:
            path = os.path.join(folder, f)
            rel = os.path.relpath(path, project)
            if not f.endswith((".java", ".kt")) or any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            tree = twins_out if fnmatch.fnmatch(f, "*_Provide*Factory.java") else out
            dest = os.path.join(tree, os.path.relpath(path, base))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.abspath(path), dest)

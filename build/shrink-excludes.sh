#!/usr/bin/env bash
# Run inside a checkout of the project. Rebuilds build/excluded-sources.txt from scratch:
# starts from an empty list, compiles, adds every file that has a compile error, repeats until the build passes,
# then writes the list compacted (a folder whose every file is left out stands for them).
# Usage: build/shrink-excludes.sh [--continue]   (--continue starts from the current list; 5-15 minutes)
set -u
top=$(git rev-parse --show-toplevel); cd "$top"
hdr=$(grep '^#' build/excluded-sources.txt)
[ "${1:-}" = "--continue" ] || printf '%s\n' "$hdr" > build/excluded-sources.txt
log=target/shrink-compile.log; mkdir -p target
for i in $(seq 1 25); do
  mvn -B -q compile > $log 2>&1; rc=$?
  grep -oE '(file://)?'"$top"'/target/built-sources/[^ :]+\.(kt|java)' $log | sed -E 's#(file://)?'"$top"'/target/built-sources/##' | sort -u > target/failing.txt
  # keep only paths reported as errors
  grep -E '^\[ERROR\]|^e: ' $log | grep -oE '(file://)?'"$top"'/target/built-sources/[^ :]+\.(kt|java)' | sed -E 's#(file://)?'"$top"'/target/built-sources/##' | sort -u > target/failing.txt
  n=$(wc -l < target/failing.txt)
  echo "round $i: rc=$rc newly failing=$n"
  [ $rc -eq 0 ] && break
  if [ $n -eq 0 ]; then echo "build fails for another reason: see $log"; grep ERROR $log | head -20; break; fi
  cat target/failing.txt >> build/excluded-sources.txt
done
python3 - "$top" <<'P'
import os,sys
top=sys.argv[1]; root=os.path.join(top,'src/main/java'); lp=os.path.join(top,'build/excluded-sources.txt')
lines=open(lp).read().splitlines()
hdr=[l for l in lines if l.startswith('#')]
ex=set(l.strip() for l in lines if l.strip() and not l.startswith('#'))
allf=[]
for d,_,fs in os.walk(root):
    for f in fs: allf.append(os.path.relpath(os.path.join(d,f),root))
ex=set(e for e in ex if e in allf or os.path.isdir(os.path.join(root,e)))
dirs={}
for f in allf:
    p=os.path.dirname(f)
    while p:
        dirs.setdefault(p,[]).append(f); p=os.path.dirname(p)
full=set(d for d,fs in dirs.items() if all(x in ex or any(x.startswith(e+'/') for e in ex) for x in fs))
top_=set(d for d in full if not any(d.startswith(o+'/') for o in full if o!=d))
out=set(top_)
for f in ex:
    if not any(f.startswith(d+'/') for d in top_): out.add(f)
open(lp,'w').write('\n'.join(hdr)+'\n'+'\n'.join(sorted(out))+'\n')
print(len(out),'entries;', sum(1 for f in allf if not (f in out or any(f.startswith(d+'/') for d in out))),'of',len(allf),'files in the build')
P

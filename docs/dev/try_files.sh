#!/usr/bin/env bash
# Usage (from a checkout root): try_files.sh LIST
# Moves each path of LIST (relative to src/pending/java) into src/main/java, compiles, moves back the files
# with errors, and repeats until the build compiles. Prints the files that stayed in.
set -u
list=$1
while read -r f; do [ -f "src/pending/java/$f" ] && mkdir -p "src/main/java/$(dirname "$f")" && git mv "src/pending/java/$f" "src/main/java/$f"; done < "$list"
for i in $(seq 1 15); do
  docs/dev/mvnq.sh > /tmp/try_build_$$.log 2>&1 && { echo "green after $i rounds"; break; }
  bad=$(grep -oE "(src/main/java/[^:]+\.(kt|java))" /tmp/try_build_$$.log | sed 's#.*src/main/java/##' | sort -u)
  [ -z "$bad" ] && { echo "errors but no file named:"; tail -30 /tmp/try_build_$$.log; break; }
  echo "round $i: $(echo "$bad" | wc -l) files back: $(echo "$bad" | head -3 | tr "\n" " ")"
  for f in $bad; do grep -qxF "$f" "$list" && [ -f "src/main/java/$f" ] && mkdir -p "src/pending/java/$(dirname "$f")" && git mv "src/main/java/$f" "src/pending/java/$f"; done
done

#!/usr/bin/env bash
# Runs Maven in the current checkout, at most 3 at a time on this machine (memory: kotlinc is big).
# Usage: /work/notes/mvnq.sh [maven args...]   default: -o -q package -DskipTests
args=("$@"); [ ${#args[@]} -eq 0 ] && args=(-o -q package -DskipTests)
while true; do
  for s in 1 2 3; do
    exec 9>/tmp/mvn-slot-$s.lock
    if flock -n 9; then mvn "${args[@]}"; rc=$?; flock -u 9; exit $rc; fi
  done
  sleep 5
done

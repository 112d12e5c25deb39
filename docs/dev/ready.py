import re,glob,os,sys
decl=set()
for p in glob.glob('src/main/java/**/*.*',recursive=True)+glob.glob('stubs/**/*.*',recursive=True):
    t=open(p,errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pkg=m.group(1) if m else ''
    for c in re.findall(r'(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]+>\s*)?(?:[\w.]+\.)?(\w+)',t): decl.add(pkg+'.'+c)
out=[]
for p in glob.glob('src/pending/java/**/*.*',recursive=True):
    if not p.endswith(('.kt','.java')) or p.endswith('/R.java') or '/kotlinx/' in p or '.2.' in p: continue
    t=open(p,errors='replace').read()
    bad=0
    for i in re.findall(r'^import\s+([\w.]+)',t,re.M):
        if i.startswith(('android','java','kotlin','androidx','com.google','com.facebook','okhttp3','retrofit2','io.','com.tencent.rtmp','com.blankj','org.','com.drakeet','com.youth','com.scwang','com.qmuiteam','com.alibaba')): continue
        if i in decl or i.rsplit('.',1)[0] in decl: continue
        bad+=1
    if bad==0: out.append(p[len('src/pending/java/'):])
print('\n'.join(sorted(out)))

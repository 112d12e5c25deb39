import re,glob,os,sys
decl=set()
for p in glob.glob('src/main/java/**/*.*',recursive=True)+glob.glob('stubs/**/*.*',recursive=True):
    t=open(p,errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pkg=m.group(1) if m else ''
    for c in re.findall(r'(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]+>\s*)?(?:[\w.]+\.)?(\w+)',t): decl.add(pkg+'.'+c)
pend={}
for p in glob.glob('src/pending/java/**/*.*',recursive=True):
    t=open(p,errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pkg=m.group(1) if m else ''
    pend[pkg+'.'+os.path.basename(p).rsplit('.',1)[0]]=p
for f in sys.argv[1:]:
    t=open(f).read()
    miss=[];pn=[]
    for i in re.findall(r'^import\s+([\w.]+)',t,re.M):
        if i.startswith(('android','java','kotlin','androidx','com.google','com.facebook','okhttp3','retrofit2','io.','com.tencent.rtmp','com.blankj')): continue
        if i in decl or i.rsplit('.',1)[0] in decl: continue
        (pn if i in pend else miss).append(i)
    print(f); print(' PENDING',len(pn),pn); print(' MISSING',len(miss),miss)

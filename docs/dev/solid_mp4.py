#!/usr/bin/env python3
"""Writes a small solid-colour H.264 MP4 (I_PCM key frame + skipped P frames): placeholder video art.
Usage: solid_mp4.py OUT Y U V [size=64] [frames=30]"""
import struct, sys

class Bits:
    def __init__(s): s.b = []
    def u(s, n, v):
        for i in range(n - 1, -1, -1): s.b.append((v >> i) & 1)
    def ue(s, v):
        v += 1; n = v.bit_length(); s.u(n - 1, 0); s.u(n, v)
    def se(s, v): s.ue(2 * v - 1 if v > 0 else -2 * v)
    def align0(s):
        while len(s.b) % 8: s.b.append(0)
    def trailing(s):
        s.b.append(1); s.align0()
    def bytes(s):
        return bytes(int(''.join(map(str, s.b[i:i + 8])), 2) for i in range(0, len(s.b), 8))

def nal(ref, typ, payload):
    out = bytearray([(ref << 5) | typ]); zeros = 0
    for c in payload:
        if zeros >= 2 and c <= 3: out.append(3); zeros = 0
        out.append(c); zeros = zeros + 1 if c == 0 else 0
    return bytes(out)

def box(t, *parts):
    body = b''.join(parts); return struct.pack('>I', 8 + len(body)) + t + body

def full(t, ver, flags, *parts): return box(t, struct.pack('>I', (ver << 24) | flags), *parts)

def main():
    out, Y, U, V = sys.argv[1], *map(int, sys.argv[2:5])
    size = int(sys.argv[5]) if len(sys.argv) > 5 else 64
    frames = int(sys.argv[6]) if len(sys.argv) > 6 else 30
    mbs = (size // 16) ** 2
    b = Bits(); b.u(8, 66); b.u(8, 0); b.u(8, 30); b.ue(0); b.ue(0); b.ue(2); b.ue(1); b.u(1, 0)
    b.ue(size // 16 - 1); b.ue(size // 16 - 1); b.u(1, 1); b.u(1, 1); b.u(1, 0); b.u(1, 0); b.trailing()
    sps = nal(3, 7, b.bytes())
    b = Bits(); b.ue(0); b.ue(0); b.u(1, 0); b.u(1, 0); b.ue(0); b.ue(0); b.ue(0); b.u(1, 0); b.u(2, 0)
    b.se(0); b.se(0); b.se(0); b.u(1, 1); b.u(1, 0); b.u(1, 0); b.trailing()
    pps = nal(3, 8, b.bytes())
    samples = []
    b = Bits(); b.ue(0); b.ue(7); b.ue(0); b.u(4, 0); b.ue(0); b.u(1, 0); b.u(1, 0); b.se(0); b.ue(1)
    for _ in range(mbs):
        b.ue(25); b.align0()
        for v, n in ((Y, 256), (U, 64), (V, 64)): b.u(8 * n, int.from_bytes(bytes([v]) * n, 'big'))
    b.trailing(); samples.append(nal(3, 5, b.bytes()))
    for f in range(1, frames):
        b = Bits(); b.ue(0); b.ue(5); b.ue(0); b.u(4, f % 16); b.u(1, 0); b.u(1, 0); b.u(1, 0); b.se(0); b.ue(1)
        b.ue(mbs); b.trailing(); samples.append(nal(2, 1, b.bytes()))
    samples = [struct.pack('>I', len(s)) + s for s in samples]
    ts, dur = 30, frames
    avcc = box(b'avcC', bytes([1, 66, 0, 30, 0xFF, 0xE1]), struct.pack('>H', len(sps)), sps, bytes([1]), struct.pack('>H', len(pps)), pps)
    avc1 = box(b'avc1', bytes(6), struct.pack('>H', 1), bytes(16), struct.pack('>HH', size, size),
               struct.pack('>II', 0x480000, 0x480000), bytes(4), struct.pack('>H', 1), bytes(32), struct.pack('>Hh', 0x18, -1), avcc)
    ftyp = box(b'ftyp', b'isom', struct.pack('>I', 512), b'isomiso2avc1mp41')
    matrix = struct.pack('>9I', 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    def moov(mdat_off):
        offs, o = [], mdat_off
        for s in samples: offs.append(o); o += len(s)
        stbl = box(b'stbl', full(b'stsd', 0, 0, struct.pack('>I', 1), avc1),
                   full(b'stts', 0, 0, struct.pack('>III', 1, frames, 1)),
                   full(b'stss', 0, 0, struct.pack('>II', 1, 1)),
                   full(b'stsc', 0, 0, struct.pack('>IIII', 1, 1, 1, 1)),
                   full(b'stsz', 0, 0, struct.pack('>II', 0, frames), *[struct.pack('>I', len(s)) for s in samples]),
                   full(b'stco', 0, 0, struct.pack('>I', frames), *[struct.pack('>I', x) for x in offs]))
        minf = box(b'minf', full(b'vmhd', 0, 1, bytes(8)), box(b'dinf', full(b'dref', 0, 0, struct.pack('>I', 1), full(b'url ', 0, 1))), stbl)
        mdia = box(b'mdia', full(b'mdhd', 0, 0, struct.pack('>IIII', 0, 0, ts, dur), struct.pack('>HH', 0x55c4, 0)),
                   full(b'hdlr', 0, 0, bytes(4), b'vide', bytes(12), b'Video\0'), minf)
        tkhd = full(b'tkhd', 0, 3, struct.pack('>IIIII', 0, 0, 1, 0, dur), bytes(8), struct.pack('>hhhH', 0, 0, 0, 0), matrix,
                    struct.pack('>II', size << 16, size << 16))
        mvhd = full(b'mvhd', 0, 0, struct.pack('>IIII', 0, 0, ts, dur), struct.pack('>IH', 0x10000, 0x100), bytes(10), matrix, bytes(24), struct.pack('>I', 2))
        return box(b'moov', mvhd, box(b'trak', tkhd, mdia))
    m = moov(0); m = moov(len(ftyp) + len(m) + 8)
    with open(out, 'wb') as f: f.write(ftyp + m + box(b'mdat', *samples))

main()

#!/usr/bin/env python3
"""Writes the media files of the stand-in servers (stubs/server/stubs/*.java serve them), made without
any encoder or image tool:
- sample.ts: a tiny valid MPEG transport stream, 3 seconds: H.264 Baseline video 32x32 at 25 fps (an
  I_PCM keyframe each second, all other frames skipped macroblocks) and silent MPEG-1 Layer II audio
  (48 kHz mono, 64 kbit/s). The panel serves it for every stream URL.
- logo.png, poster.png, backdrop.png: plain gradient pictures for channel logos, covers and backdrops.
Run: python3 make_media.py"""
import os
import struct
import zlib

SECONDS, FPS, W_MB, H_MB = 3, 25, 2, 2
VIDEO_PID, AUDIO_PID, PMT_PID = 0x100, 0x101, 0x1000


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, v):
        v += 1
        n = v.bit_length()
        self.u(n - 1, 0)
        self.u(n, v)

    def se(self, v):
        self.ue(2 * v - 1 if v > 0 else -2 * v)

    def align_zero(self):
        while len(self.bits) % 8:
            self.bits.append(0)

    def trailing(self):
        self.bits.append(1)
        self.align_zero()

    def raw(self, data):
        assert len(self.bits) % 8 == 0
        for b in data:
            self.u(8, b)

    def bytes(self):
        assert len(self.bits) % 8 == 0
        return bytes(int(''.join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(ref_idc, nal_type, rbsp):
    out, zeros = bytearray(), 0
    for b in rbsp:  # emulation prevention
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return b'\x00\x00\x00\x01' + bytes([(ref_idc << 5) | nal_type]) + bytes(out)


def sps():
    b = Bits()
    b.u(8, 66); b.u(8, 0xC0); b.u(8, 30)      # Baseline, constraint_set0/1, level 3.0
    b.ue(0)                                   # seq_parameter_set_id
    b.ue(1)                                   # log2_max_frame_num_minus4 -> 32
    b.ue(2)                                   # pic_order_cnt_type 2
    b.ue(1)                                   # max_num_ref_frames
    b.u(1, 0)                                 # gaps_in_frame_num_value_allowed_flag
    b.ue(W_MB - 1); b.ue(H_MB - 1)
    b.u(1, 1); b.u(1, 1); b.u(1, 0); b.u(1, 0)  # frame_mbs_only, direct_8x8, no cropping, no VUI
    b.trailing()
    return nal(3, 7, b.bytes())


def pps():
    b = Bits()
    b.ue(0); b.ue(0); b.u(1, 0); b.u(1, 0); b.ue(0); b.ue(0); b.ue(0)
    b.u(1, 0); b.u(2, 0); b.se(0); b.se(0); b.se(0)
    b.u(1, 0); b.u(1, 0); b.u(1, 0)
    b.trailing()
    return nal(3, 8, b.bytes())


def idr(idr_id, shade):
    b = Bits()
    b.ue(0); b.ue(7); b.ue(0)                 # first_mb, slice_type I (all), pps id
    b.u(5, 0)                                 # frame_num
    b.ue(idr_id)
    b.u(1, 0); b.u(1, 0)                      # dec_ref_pic_marking: no_output_of_prior_pics, long_term
    b.se(0)                                   # slice_qp_delta
    for mb in range(W_MB * H_MB):
        b.ue(25)                              # mb_type I_PCM
        b.align_zero()
        b.raw([shade + 8 * mb + (i % 16) for i in range(256)])  # luma, a small gradient
        b.raw([128] * 64 + [(shade + 64) & 0xFF or 1] * 64)     # Cb, Cr
    b.trailing()
    return nal(3, 5, b.bytes())


def p_skip(frame_num):
    b = Bits()
    b.ue(0); b.ue(5); b.ue(0)                 # first_mb, slice_type P (all), pps id
    b.u(5, frame_num)
    b.u(1, 0)                                 # num_ref_idx_active_override_flag
    b.u(1, 0)                                 # ref_pic_list_modification_flag_l0
    b.u(1, 0)                                 # adaptive_ref_pic_marking_mode_flag
    b.se(0)                                   # slice_qp_delta
    b.ue(W_MB * H_MB)                         # mb_skip_run: every macroblock skipped
    b.trailing()
    return nal(2, 1, b.bytes())


AUD = b'\x00\x00\x00\x01\x09\xf0'
MP2_FRAME = bytes([0xFF, 0xFD, 0x44, 0xC0]) + bytes(188)  # Layer II, 64 kbit/s, 48 kHz, mono: all allocations 0


def crc32_mpeg(data):
    crc = 0xFFFFFFFF
    for byte in data:
        crc ^= byte << 24
        for _ in range(8):
            crc = ((crc << 1) ^ 0x04C11DB7) if crc & 0x80000000 else (crc << 1)
            crc &= 0xFFFFFFFF
    return crc


def psi(table_id, ext_id, body):
    section = bytes([table_id]) + (0xB000 | (len(body) + 9)).to_bytes(2, 'big') + ext_id.to_bytes(2, 'big') \
        + bytes([0xC1, 0, 0]) + body
    return b'\x00' + section + crc32_mpeg(section).to_bytes(4, 'big')


PAT = psi(0, 1, (1).to_bytes(2, 'big') + (0xE000 | PMT_PID).to_bytes(2, 'big'))
PMT = psi(2, 1, (0xE000 | VIDEO_PID).to_bytes(2, 'big') + (0xF000).to_bytes(2, 'big')
          + bytes([0x1B]) + (0xE000 | VIDEO_PID).to_bytes(2, 'big') + (0xF000).to_bytes(2, 'big')
          + bytes([0x03]) + (0xE000 | AUDIO_PID).to_bytes(2, 'big') + (0xF000).to_bytes(2, 'big'))

counters = {}


def packets(pid, payload, pcr=None, random_access=False):
    out, first = [], True
    while first or payload:
        cc = counters.get(pid, 0)
        counters[pid] = (cc + 1) & 15
        adaptation = b''
        if first and pcr is not None:
            adaptation = bytes([0x50 if random_access else 0x10]) + bytes([
                (pcr >> 25) & 0xFF, (pcr >> 17) & 0xFF, (pcr >> 9) & 0xFF, (pcr >> 1) & 0xFF,
                ((pcr & 1) << 7) | 0x7E, 0])
        room = 184 - (len(adaptation) + 1 if adaptation else 0)
        chunk, payload = payload[:room], payload[room:]
        if len(chunk) < room:  # stuffing in the adaptation field
            need = room - len(chunk)
            if adaptation:
                adaptation += b'\xff' * need
            elif need == 1:
                adaptation = None  # an adaptation field of length 0
            else:
                adaptation = bytes([0x00]) + b'\xff' * (need - 2)
        if adaptation is None:
            body = bytes([0]) + chunk
            afc = 0x30
        elif adaptation:
            body = bytes([len(adaptation)]) + adaptation + chunk
            afc = 0x30
        else:
            body = chunk
            afc = 0x10
        header = bytes([0x47, (0x40 if first else 0) | (pid >> 8), pid & 0xFF, afc | cc])
        packet = header + body
        assert len(packet) == 188, len(packet)
        out.append(packet)
        first = False
    return b''.join(out)


def pes(stream_id, pts, data, video):
    ts = bytes([0x21 | ((pts >> 29) & 0x0E), (pts >> 22) & 0xFF, 0x01 | ((pts >> 14) & 0xFE),
                (pts >> 7) & 0xFF, 0x01 | ((pts << 1) & 0xFE)])
    length = 0 if video else 3 + 5 + len(data)
    return b'\x00\x00\x01' + bytes([stream_id]) + length.to_bytes(2, 'big') + bytes([0x80, 0x80, 5]) + ts + data


def main():
    units = []
    start = 90000
    for f in range(SECONDS * FPS):
        pts = start + f * 3600
        gop = f % FPS
        if gop == 0:
            au = AUD + sps() + pps() + idr((f // FPS) & 1, 60 + 40 * ((f // FPS) % 3))
        else:
            au = AUD + p_skip(gop)
        units.append((pts, 0, pes(0xE0, pts, au, True), pts - 9000, gop == 0))
    frames_per_pes = 4
    n_audio = SECONDS * 48000 // 1152
    for i in range(0, n_audio, frames_per_pes):
        pts = start + i * 2160
        count = min(frames_per_pes, n_audio - i)
        units.append((pts, 1, pes(0xC0, pts, MP2_FRAME * count, False), None, False))
    units.sort(key=lambda u: (u[0], u[1]))
    out = bytearray()
    for n, (pts, kind, data, pcr, key) in enumerate(units):
        if n % 40 == 0:
            out += packets(0, PAT) + packets(PMT_PID, PMT)
        out += packets(VIDEO_PID if kind == 0 else AUDIO_PID, data, pcr, key)
    write('sample.ts', bytes(out))
    write('logo.png', png(64, 64, (30, 90, 160)))
    write('poster.png', png(120, 180, (150, 40, 40)))
    write('backdrop.png', png(192, 108, (40, 110, 60)))


def png(width, height, rgb):
    rows = b''.join(b'\x00' + bytes(
        c * (height + y) // (2 * height) + x * 40 // width for x in range(width) for c in rgb) for y in range(height))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xFFFFFFFF)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')


def write(name, data):
    path = os.path.join(os.path.dirname(os.path.abspath(__file__)), name)
    with open(path, 'wb') as fh:
        fh.write(data)
    print(path, len(data), 'bytes')


if __name__ == '__main__':
    main()

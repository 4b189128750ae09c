/*
 * Validates dotted IPv4 strings and builds a hex token. buildToken checks the port, the address
 * and the four shift amounts. It divides the time by 8 and squares it, keeping the low 32 bits. It
 * packs the address and port into bytes, reads them back in the opposite byte order, and XORs
 * them. mixToHex then folds in the salt with shifts and XORs.
 */
package com.ca.http.util;

public class IpAddressUtil {
	public static final int MAX_PORT = 65536;
	public static final int MAX_NIBBLE = 16;

	public static boolean isValidIp(String ip) {
		if ((ip == null) || ("".equals(ip.trim()))) {
			return false;
		}
		String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
		return ip.matches(regex);
	}

	public static long ipToLong(String ipAddress) {
		long[] ip = new long[4];
		int position1 = ipAddress.indexOf(".");
		int position2 = ipAddress.indexOf(".", position1 + 1);
		int position3 = ipAddress.indexOf(".", position2 + 1);
		ip[0] = Long.parseLong(ipAddress.substring(0, position1));
		ip[1] = Long.parseLong(ipAddress.substring(position1 + 1, position2));
		ip[2] = Long.parseLong(ipAddress.substring(position2 + 1, position3));
		ip[3] = Long.parseLong(ipAddress.substring(position3 + 1));

		// Addition acts as OR here because each octet of a valid address is below 256.
		return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
	}

	// Builds a hex token from port, address, salt, shift amounts and time
	public static String buildToken(int dport, String ip, long methodSalt, byte smart0, byte smart1, byte smart2, byte smart3, Long logTime) {
		// Accepts ports 0 to 65535 only.
		if ((dport < 0) || (dport >= MAX_PORT)) {
			System.err.println("dport not legal");
			return null;
		}

		if (!isValidIp(ip)) {
			System.err.println("ip not legal");
			return null;
		}

		// The four values are used as shift counts and must each be 0 to 15.
		if ((smart0 < 0 || smart1 < 0 || smart2 < 0 || smart3 < 0) || (smart0 >= MAX_NIBBLE) || (smart1 >= MAX_NIBBLE) || (smart2 >= MAX_NIBBLE) || (smart3 >= MAX_NIBBLE)) {
			System.err.println("smart not legal");
			return null;
		}

		// An arithmetic shift by 3 divides by 8, rounding toward negative infinity. A null logTime
		// throws on unboxing. The all-ones mask leaves the square unchanged, and the int cast
		// keeps its low 32 bits.
		logTime = logTime >> 3;
		long b46 = toUnsignedLong((int)(logTime * logTime & 0xFFFFFFFFFFFFFFFFL));

		long ipLong = ipToLong(ip);
		// intToBytes writes big-endian, but bytesToUnsignedInt treats bytes[3] as most
		// significant, so the byte order reverses. 0xC0A80102 comes back as 0x0201A8C0.
		byte[] byteIp = intToBytes((int)ipLong);
		byte[] shortDport = shortToBytes((short)dport);
		// The port is reversed too: 8080 is 0x1F90, packed as [0x1F, 0x90], which reads back as
		// 0x901F = 36895.
		long b1 = bytesToUnsignedInt(byteIp) ^ bytesToUnsignedShort(shortDport);
		return mixToHex(b1, b46, methodSalt, smart0, smart1, smart2, smart3);
	}

	// Mixes the values with shifts and xors, keeping the low 32 bits
	public static String mixToHex(long b1, long b2, long methodSalt, byte smart0, byte smart1, byte smart2, byte smart3) {
		// Shifts bind tighter than XOR, so this computes b1 ^ (salt << smart0) ^ (salt >> smart1),
		// negates it, XORs the salt again, and keeps the low 32 bits unsigned.
		long n = toUnsignedLong((int)(~(b1 ^ methodSalt << smart0 ^ methodSalt >> smart1) ^ methodSalt));
		n = toUnsignedLong((int)(n ^ b2 ^ n << smart2 ^ n >> smart3));
		// Leading zeros are not printed, so the token can be shorter than 8 hex digits.
		String hexN = Long.toHexString(n);
		return hexN;
	}

	public static byte[] shortToBytes(short number) {
		int temp = number;
		byte[] b = new byte[2];
		// Filling from the last index makes the result big-endian: 0x1F90 becomes [0x1F, 0x90].
		for (int i = b.length - 1; i > -1; i--) {
			b[i] = new Integer(temp & 0xff).byteValue(); // 将最低位保存
			temp = temp >> 8; // 向右移8位
		}
		return b;
	}

	public static byte[] intToBytes(int number) {
		int temp = number;
		byte[] b = new byte[4];
		for (int i = b.length - 1; i > -1; i--) {
			b[i] = new Integer(temp & 0xff).byteValue(); // 将最低位保存
			temp = temp >> 8; // 向右移8位
		}
		return b;
	}

	public static int bytesToUnsignedShort(byte[] bytes) {
		// bytes[1] is not masked, so a negative byte sign-extends. The cast and the 0xFFFF mask on
		// the next line reduce the result to 16 unsigned bits.
		int n = bytes[1] << 8 | (bytes[0] & 0xff);
		n = (short)n & 0xFFFF;
		return n;
	}

	public static long bytesToUnsignedInt(byte[] bytes) {
		long n = (bytes[3] & 0xff) << 24 | (bytes[2] & 0xff) << 16 | (bytes[1] & 0xff) << 8 | (bytes[0] & 0xff) << 0;
		// A top byte of 0x80 or more makes the int shift negative, which sign-extends on widening.
		// This mask restores the unsigned 32-bit value.
		n &= 0xFFFFFFFFL;
		return n;
	}

	public static long toUnsignedLong(int intValue)
	{
		return intValue & 0xFFFFffffL;
	}

	public static void runSample(String[] args) {
		Integer dport = Integer.valueOf(8080);
		String ip = "1.0.0.1";
		long methodSalt = 3670118575L;
		Byte smart0 = Byte.valueOf((byte)0);
		Byte smart1 = Byte.valueOf((byte)4);
		Byte smart2 = Byte.valueOf((byte)15);
		Byte smart3 = Byte.valueOf((byte)14);

		Long logTime = Long.valueOf(1562124046L);

		String token = buildToken(dport.intValue(), ip, methodSalt, smart0.byteValue(), smart1.byteValue(), smart2.byteValue(), smart3.byteValue(), logTime);
	}

	/**
	 * Uses port 80 and fixed salt and shift values. It returns null when targetIp fails isValidIp.
	 */
	public static String buildTokenForIp(long logTime, String targetIp) {
		Integer dport = Integer.valueOf(80);
		String ip = targetIp;
		long methodSalt = 3610487743L;
		Byte smart0 = Byte.valueOf((byte)8);
		Byte smart1 = Byte.valueOf((byte)1);
		Byte smart2 = Byte.valueOf((byte)10);
		Byte smart3 = Byte.valueOf((byte)12);

		String token = buildToken(dport.intValue(), ip, methodSalt, smart0.byteValue(), smart1.byteValue(), smart2.byteValue(), smart3.byteValue(), logTime);
		return token;
	}
}

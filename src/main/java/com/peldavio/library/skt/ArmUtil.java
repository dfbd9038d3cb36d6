/*
 * Maps license-check error codes to fixed user messages held in a table; getMessage switches on
 * the code, indexes the table and returns null for any code not listed.
 */
package com.peldavio.library.skt;

/**
 * ARM Library를 이용하기 위한 유틸 클래스
 */
public class ArmUtil {
	
	public final static boolean isArmProcess = false;
	
	/**
	 * Maps an ARM error code (0xF00000xx) to its user message, or null for unknown codes.
	 */
	public static String getMessage(int errCode) {
		String strErrMessage = null;
		// Table positions do not follow code order: for example 0xF0000008 maps to entry 1 and
		// 0xF000000E to entry 2.
		switch (errCode) {
		case 0xF000000D:
			strErrMessage = armErrMsg[6];
			break;
		case 0xF000000C:
			strErrMessage = armErrMsg[5];
			break;
		case 0xF000000A:
			strErrMessage = armErrMsg[4];
			break;
		case 0xF0000009:
			strErrMessage = armErrMsg[3];
			break;
		case 0xF0000008:
			strErrMessage = armErrMsg[1];
			break;
		case 0xF0000004:
			strErrMessage = armErrMsg[0];
			break;
		case 0xF000000E:
			strErrMessage = armErrMsg[2];
			break;
		case 0xF0000011:
			strErrMessage = armErrMsg[7];
			break;
		case 0xF0000012:
			strErrMessage = armErrMsg[8];
			break;

		default:
			break;
		}
		return strErrMessage;
	}
	
	/**
	 * Each message ends with the low byte of its code in parentheses, so the switch cases must
	 * stay aligned with these positions.
	 */
	public final static String[] armErrMsg = {
		/* #0 */"일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(04)",
		/* #1 */"일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(08)",
		/* #2 */"일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(0E)",
		/* #3 */"상품 구매내역 확인에 실패하였습니다.\n자세한 사항은 고객센터로 문의 바랍니다.(09)",
		/* #4 */"Tstore 미가입된 단말입니다.\n가입 후 이용을 해주시기 바랍니다.(0A)",
		/* #5 */"일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(0C)",
		/* #6 */"어플리케이션의 라이선스 정보 확인이 불가능합니다.\n자세한 사항은 고객센터로 문의 바랍니다.(0D)",
		/* #7 */"핸드폰 번호를 확인할 수 없습니다.\nUSIM 장착여부 확인 및 USIM 잠금이 된 경우\n 해제를 해주시기 바랍니다. (11)",
		/* #8 */"어플리케이션의 정보 확인이 불가능합니다.자세한 사항은 고객센터로 문의 바랍니다.(12)"
	};
}

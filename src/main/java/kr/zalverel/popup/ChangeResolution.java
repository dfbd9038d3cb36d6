/*
 * Scales sizes and positions by fixed factors for three target resolutions, with the static
 * resolution field choosing which set Network applies. Each method multiplies by its factor and
 * truncates the product toward zero.
 */
package kr.zalverel.popup;

public class ChangeResolution {
	
		public static final int RESOLUTION_DEFAULT = 0;
		public static final int RESOLUTION_1024x600 = 1;
		public static final int RESOLUTION_1280x800 = 2;
		public static final int RESOLUTION_1280x720 = 3;
		/**
		 * Holds one of the RESOLUTION_ constants; any value other than the three sizes makes
		 * Network use the server's sizes unscaled.
		 */
		public static int resolution = 0;
		//1024X600 해상도 변환
		public static int resolution_1024x600_width(int width) {
			float reWidth;
			int intWidht;
			// Truncation drops the fraction: width 7 gives 8.75, returned as 8.
			reWidth = (float) (1.25*width);
			intWidht = (int)reWidth;
			return intWidht;
		}
		
		public static int resolution_1024x600_height(int height) {
			float reHeight;
			int intHeight;
			reHeight = (float) (1.28*height);
			intHeight = (int)reHeight;
			return intHeight;
		}		
		//1280x800 해상도 변환
		public static int resolution_1280x800_width(int width) {
			float reWidth;
			int intWidht;
			reWidth = (float) (1.66666666666666666666666666*(width));
			intWidht = (int)reWidth;
			return intWidht;
		}

		public static int resolution_1280x800_height(int height) {
			float reHeight;
			int intHeight;
			reHeight =  (float) (1.6*height);
			intHeight = (int)reHeight;
			return intHeight;
		}
		
		//1280x720 해상도 변환
		public static int resolution_1280x720_width(int width) {
			
			float reWidth;
			int intWidht;
			// Width 7 gives 10.5, returned as 10; the height factor here is the same 1.6 used for
			// 1280x800.
			reWidth = (float) (1.5*(width));
			intWidht = (int)reWidth;
			return intWidht;
		}

		public static int resolution_1280x720_height(int height) {
			
			float reHeight;
			int intHeight;
			reHeight =  (float) (1.6*height);
			intHeight = (int)reHeight;
			return intHeight;
		}

	
}

/*
 * Holds library-wide settings as static fields; the debug flags and keys are final, while image
 * quality, cache time, style-guide folder and URL pattern are non-final, so any code can reassign
 * them as shared process-wide state.
 */
package br.com.welrelia.fluiglib.core.utils;

public class ConstantsLibrary {
	public final static boolean DEBUG = true;

	public static final boolean DEBUG_JSON_RETURN = true;

	public static final boolean DEBUG_TEMPO_RESPOSTA_SERVICE = true;

	public static final boolean DEBUG_ACTIONS_CACHE = true;

    public static final String NAME_VERSION = "WELRELIA";

    public static final String START_SCREEN = "startScreen";

	public static final String EDITABLE_PROFILE = "editableProfile";

	public static final String ENABLE_DOCUMENT_SECURITY_ON_MOBILE = "enableDocumentSecurityOnMobile";

	/**
	 * "M" is a code that CompressImage.compressAndEncode64 maps to JPEG quality 50; "B" gives 25
	 * and any other value gives 100.
	 */
	public static String IMAGE_QUALITY = "M";

	public static long CACHE_TIME = 5;

	public static String teste = "e1%Fx4*Jc7?Jp4_Us5|Pc8{Tp6+Cb3|Gg8]Ce6]Hh3}Yr9{Gn5:Qh4-Xb7%Dw8=Gs9=Yr9(Ze9:Xy4)Hy9^Fh2g1@Bp1(Cw3@Pw9}Sm8{Gs1@Fe5_Wg5@Cu2[Wm9(Zn1[Yn6?Vm9?Gb9@Fm3(Tx3|Qh3]Uf7?Tv2{Gy4*Gf8{Hu6{Ew8^Va7+Ja9)Gt8@Nb6?Za8y5Pu7Wg9Yt7Sg8Zs4Dm3Zv9Tc8Fy9Ej8Ty6Nx9Jt6Dj9Wg6Jn1Sj8Rb9Nh8Np2Hf1Wt9Xc6Nf1Jf3Wr8Wf2Vy3n4Xf4Jp6Qs6Sc3Ty1Mf1Vz1Cc8Uu1Pt5Wq7Gw3Yp8Ne9Uz8Vh1Xd1Yf2Uw9Up6En2Zv1Ds6Ac8Ay7Yt2Ap3Aj529239791429617526382745861981913291943946453745819367978768187197426353715451359627684v6Yp6Vm8UIOuyd";

	public static final String DEFAULT_VERSION_SEVER = "1.2";

	public static String FOLDER_STYLE_GUIDE = "welrelia-style-guide-offline";

	public static String PATTERN_URL_LINK_SERVER = "^((https?://)?((((\\w+-)*\\w+)\\.)+(com|org|net|edu|gov|biz|info|name|museum|local|[a-z]{2})|(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}))(\\:\\d)?(\\/?\\w?-?=?_?\\??&?\\.?%?)*)$";

}

package br.com.welrelia.fluiglib.core.enums;

/**
 * How ConsumerSDK.execute sends a request: where params and bodyParams go and which body is used.
 */
public enum MethodHttpType {
    GET, POST, GET_AND_POST, GET_AND_BinaryPOST, POST_, GET_AND_POST_WITHOUT_USE_EXPECT_CONTINUE_PARAM
}

package com.dorlavia.srmi;

/**
 * Names a method by its name and parameter types, such as "get(java.util.Locale,java.lang.String)".
 */
public final class SrmiSignatures {

	public static String signature(String name, Class... parameterTypes) {
		StringBuilder signature = new StringBuilder(name).append('(');
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i > 0) {
				signature.append(',');
			}
			// getName gives binary names, such as "int", or "[Ljava.lang.String;" for String[].
			signature.append(parameterTypes[i].getName());
		}
		return signature.append(')').toString();
	}
}

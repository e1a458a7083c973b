/*
 * Handler for dynamic proxies that forwards every call on the proxy to the SrmiClient, using the
 * remote name, a signature built from the method name and parameter types, and the arguments. A
 * failure not of the exception constructor's declaring type is wrapped by that constructor. Its
 * message is the template with "${0}" replaced by remoteName.method, so "call ${0} failed" for
 * users.find reads "call users.find failed". Other failures, and all failures when no constructor
 * is given, are rethrown as they are. If building the wrapper itself fails, that failure is thrown
 * instead. Every field is transient and is lost on serialization.
 */
package com.dorlavia.srmi;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class SrmiProxy implements Serializable, InvocationHandler {
	private final transient String remoteName;
	private final transient SrmiClient client;
	private final transient Constructor exceptionConstructor;
	private final transient String errorMessageTemplate;

	SrmiProxy(String remoteName, SrmiClient client, Constructor exceptionConstructor, String errorMessageTemplate) {
		this.remoteName = remoteName;
		this.client = client;
		this.exceptionConstructor = exceptionConstructor;
		this.errorMessageTemplate = errorMessageTemplate;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {

		try {
			return client.invoke(remoteName, SrmiSignatures.signature(method.getName(), method.getParameterTypes()), args);
		} catch (final Throwable ex) {
			if (exceptionConstructor != null
					&& !exceptionConstructor.getDeclaringClass().isAssignableFrom(ex.getClass())) {
				try {
					throw (Throwable) exceptionConstructor.newInstance(errorMessageTemplate.replace("${0}", remoteName
							+ '.' + method.getName()), ex);
				} catch (final Throwable tt) {
					throw sneakyThrow(tt);
				}
			} else {
				throw sneakyThrow(ex);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}

}

package com.dorlavia.srmi;

import java.lang.reflect.Proxy;

/**
 * Makes local stand-ins of remote interfaces: each call goes through the client.
 */
public class RemoteProxyFactory {

	private final SrmiClient client;

	public RemoteProxyFactory(SrmiClient client) {
		this.client = client;
	}

	/**
	 * The remote object is named after the interface; exceptions reach the caller unwrapped.
	 */
	public Object createProxy(Class remoteInterface) {
		// The remote name is the interface's fully qualified name, so the server must know the
		// object by that name.
		return Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class[] { remoteInterface },
				new SrmiProxy(remoteInterface.getName(), client, null, null));
	}
}

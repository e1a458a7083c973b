/*
 * An empty Binder subclass that NotificationService returns to clients that bind to it.
 */
package com.dorlavia.android.util.services;

import android.os.Binder;

final class LocalBinder extends Binder {
}

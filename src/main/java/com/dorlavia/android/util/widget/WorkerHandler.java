package com.dorlavia.android.util.widget;

import android.os.Handler;
import android.os.Message;

final class WorkerHandler extends Handler {

    @Override
    public final void handleMessage(Message message) {
        // Every message must carry the worker in obj. Only code 1 calls finish; other codes are
        // ignored.
        AndroidWorker worker = (AndroidWorker) message.obj;
        switch (message.what) {

            case 1:
                worker.finish();
                break;
        }
    }

    WorkerHandler() {
    }

}

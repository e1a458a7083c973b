package com.dorlavia.android.util.widget;

import android.os.Handler;
import android.os.Message;

final class WorkerHandler extends Handler {

    @Override
    public final void handleMessage(Message message) {
        // Every message must carry this type in obj. Only code 1 calls finish; other codes are
        // ignored.
        AnimationFactory holder = (AnimationFactory) message.obj;
        switch (message.what) {

            case 1:
                holder.worker.finish();
                break;
        }
    }

    WorkerHandler() {
    }

}

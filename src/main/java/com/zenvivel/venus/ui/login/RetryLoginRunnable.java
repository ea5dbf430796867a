/*
 * Restarts QQ authorization by handing the listener's activity and apiName, together with a new
 * QQLoginListener, to the tencent object's b call.
 */
package com.zenvivel.venus.ui.login;

class RetryLoginRunnable implements Runnable {
    
    final QQUserInfoListener owner;
    
    RetryLoginRunnable(QQUserInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tencent.b(owner.activity, 
                owner.apiName, 
                new QQLoginListener(owner.activity));
    }
    
}

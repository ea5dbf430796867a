package com.zenvivel.stub.backend;

/*
 * Stands in for the server's radio module ("radio"): radio/getgifts (the gift pager's other list,
 * ui/chat/PresentPager) answers from the gift catalog MessagesApi keeps, as items/psmgifts does:
 * each gift with how many the caller owns.
 */

public class RadioApi implements Backend.Module {

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        if (call.action.equals("getgifts")) {
            return MessagesApi.psmgifts(call);
        }
        throw new Backend.ApiError(-1, "unknown action " + call.action);
    }
}

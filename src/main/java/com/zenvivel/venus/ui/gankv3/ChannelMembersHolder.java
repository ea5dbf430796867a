/*
 * Shows up to five channel members in fixed slots inside one view. The five slot holders are built
 * once, in the order one to five, from child views looked up by id. bindMember then fills or hides
 * a single slot from an account record and loads the avatar through the owning fragment's host
 * state.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;

class  ChannelMembersHolder{
	final VoteMoreFragment owner;
	public ChannelMemberViewHolder[] members;
	public ChannelMembersHolder(VoteMoreFragment owner, View view){
		super();
		this.owner = owner;
		members = new ChannelMemberViewHolder[5];
		
		members[0] = new ChannelMemberViewHolder(owner, view.findViewById(R.id.channel_member_one));
		members[1] = new ChannelMemberViewHolder(owner, view.findViewById(R.id.channel_member_two));
		members[2] = new ChannelMemberViewHolder(owner, view.findViewById(R.id.channel_member_three));
		members[3] = new ChannelMemberViewHolder(owner, view.findViewById(R.id.channel_member_four));
		members[4] = new ChannelMemberViewHolder(owner, view.findViewById(R.id.channel_member_five));
	}
	public void bindMember(int position, TopicsRadiovotemoreaccounts.TopicsRadiovotemoreaccountsDataAccounts data){
		// Positions wrap onto the five slots, so position 7 lands in slot 2 and position 5 reuses
		// slot 0.
		int iposition = position % 5;
        // A null account hides the slot instead of leaving an earlier member's data on screen.
        if (data == null || !(data instanceof TopicsRadiovotemoreaccounts.TopicsRadiovotemoreaccountsDataAccounts)){
        	members[iposition].setHidden(true);
        }else{
        	members[iposition].setHidden(false);
        	members[iposition].portrait.loadImage(data.accountid,data.avatar, owner.getHostState());
        	members[iposition].nameText.setText(data.nickname);
        	// Gender 0 shows the woman icon, and any other value shows the man icon.
        	members[iposition].genderIcon.setImageResource((data.gender == 0)? R.drawable.com_icon_woman : R.drawable.com_icon_man);
        }
        
	}
}

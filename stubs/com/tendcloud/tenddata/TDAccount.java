// Stand-in for TalkingData analytics (an outside service): the account types that a login names.
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType {
        /**
         * Only REGISTERED exists here; the SDK's enum has more account types.
         */
        REGISTERED
    }
}

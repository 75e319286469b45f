import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A member's friend list: "View Friendlist" on a buddy opens the Search tab with that member's friends, paged. */
public class SearchFriendListTest {

    @Test
    public void friendListOfABuddyPaged() throws Exception {
        Phone.start(0);
        SearchTest.member("dave", 2, 33, "Ha Noi");
        SearchTest.member("anna", 1, 24, "Ha Noi");
        BlogTest.friends("dave", "anna");
        String[] theirs = {"binh", "chi", "dung", "giang", "hoa", "lan"};
        for (int i = 0; i < theirs.length; i++) {
            SearchTest.member(theirs[i], 1, 20 + i, "TPHCM");
            Phone.server.account("anna").groups.get("Friends").add(theirs[i]);
        }
        SearchTest.loginToHome("dave", "pw");
        Phone.friends();
        Phone.buddyMenu("anna");
        Phone.choose(LocalizedStrings.getViewFriendListLabel());

        SearchScreen s = SearchTest.results(null);
        assertEquals("dave,binh,chi,dung,giang", SearchTest.cards());
        assertEquals(3, s.type);
        Phone.click((Widget) Phone.get(s, "nextButton"));
        s = SearchTest.results(s);
        assertEquals("hoa,lan", SearchTest.cards());
        assertNull(Phone.get(s, "nextButton"));
    }
}

package com.telnelia.whitelabelblank.mvp.profile.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telnelia.whitelabelblank.model.user.SharedPreferencesSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusStore;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.network.responses.RepaymentGetResponse;
import com.telnelia.whitelabelblank.network.responses.UserProfileResponse;
import com.telnelia.whitelabelblank.push.TaxiClient;
import io.reactivex.Observable;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceCombinerTest {
    @Test
    public void balancePairsTheProfileWithTheRepaymentState() {
        StubServer server = StubServer.start(0);
        try {
            SharedPreferencesSessionInfoModel session = new SharedPreferencesSessionInfoModel(RuntimeEnvironment.getApplication());
            UserDataRepository repository = new UserDataRepository(TaxiClient.api(server, TaxiClient.login(server, "380501112233")), new RadiusStore(), session);
            server.setBalance("380501112233", -42.5);
            Pair<? extends UserProfileResponse, ? extends RepaymentGetResponse> balance = Observable.combineLatest(
                    repository.getUserProfileCache().fetch(true, false), repository.getRepaymentCache().fetch(true, false),
                    BalanceCombiner.INSTANCE).blockingFirst();
            assertEquals("-42.5", balance.getFirst().getBalanceText());
            assertFalse(balance.getSecond().getActiveRepayment());
            assertEquals("380501112233", session.getPhone());
        } finally {
            server.stop();
        }
    }
}

// Stand-in for the Branch attribution SDK's error: a (message).
package io.branch.referral;

public final class BranchError {
    public String a;
}

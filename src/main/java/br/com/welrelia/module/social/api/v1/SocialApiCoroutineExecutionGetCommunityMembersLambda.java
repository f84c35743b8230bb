/*
 * Runs SocialApiCoroutineMapper.getCommunityMembers as a suspend function whose only argument is
 * the continuation. The execution, community alias, page, page size, order and fields are
 * captured. invoke clones them through create and runs the clone's invokeSuspend, which reads the
 * context from the execution and returns a page of users or the suspension marker.
 */
package br.com.welrelia.module.social.api.v1;

import android.content.Context;
import br.com.welrelia.module.social.api.model.PaginationModel;
import br.com.welrelia.module.social.api.model.User;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

final class SocialApiCoroutineExecutionGetCommunityMembersLambda extends SuspendLambda implements Function1<Continuation<? super PaginationModel<User>>, Object> {
   /**
    * Resume point; any value other than 0 or 1 reaches the default branch and throws.
    */
   int label;
   final SocialApiCoroutineExecution $this_getCommunityMembers$inlined;
   final String $communityAlias;
   final Integer $page;
   final Integer $pageSize;
   final List<String> $order;
   final List<String> $fields;

   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object value;
      // label 0: first run; label 1: resumed after the mapper call suspended
      switch(this.label) {
      case 0:
         // A failure in the start value is thrown before the mapper is created.
         ResultKt.throwOnFailure($result);
         SocialApiCoroutineMapper mapper = new SocialApiCoroutineMapper();
         Context context = this.$this_getCommunityMembers$inlined.getContext();
         String communityAlias = this.$communityAlias;
         Integer page = this.$page;
         Integer pageSize = this.$pageSize;
         List<String> order = this.$order;
         List<String> fields = this.$fields;
         // Set before the call, so a resumption that comes before getCommunityMembers returns
         // enters case 1 instead of requesting again.
         this.label = 1;
         value = mapper.getCommunityMembers(context, communityAlias, page, pageSize, order, fields, this);
         // The marker returns up the chain; any other value is the page itself.
         if (value == suspended) {
            return suspended;
         }
         break;
      case 1:
         ResultKt.throwOnFailure($result);
         value = $result;
         break;
      default:
         throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }

      return value;
   }

   public final Continuation<Unit> create(Continuation<?> completion) {
      // The clone receives the same captured arguments and the new completion, and its label
      // starts at 0.
      return (Continuation)(new SocialApiCoroutineExecutionGetCommunityMembersLambda(this.$this_getCommunityMembers$inlined, this.$communityAlias, this.$page, this.$pageSize, this.$order, this.$fields, completion));
   }

   public final Object invoke(Continuation<? super PaginationModel<User>> completion) {
      return ((SocialApiCoroutineExecutionGetCommunityMembersLambda)(Object)this.create(completion)).invokeSuspend(Unit.INSTANCE);
   }

   SocialApiCoroutineExecutionGetCommunityMembersLambda(SocialApiCoroutineExecution execution, String communityAlias, Integer page, Integer pageSize, List<String> order, List<String> fields, Continuation completion) {
      super(1, completion);
      this.$this_getCommunityMembers$inlined = execution;
      this.$communityAlias = communityAlias;
      this.$page = page;
      this.$pageSize = pageSize;
      this.$order = order;
      this.$fields = fields;
   }
}

/*
 * Runs SocialApiCoroutineMapper.getCommunities as a suspend function whose only argument is the
 * continuation. It holds the SocialApiCoroutineExecution plus the filter, search, paging,
 * ordering, field and expand arguments. invoke clones them through create and runs the clone's
 * invokeSuspend. The context is taken from the execution object each time the call starts, not
 * when the lambda is built.
 */
package br.com.welrelia.module.social.api.v1;

import android.content.Context;
import br.com.welrelia.module.social.api.model.Community;
import br.com.welrelia.module.social.api.model.PaginationModel;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

final class SocialApiCoroutineExecutionGetCommunitiesLambda extends SuspendLambda implements Function1<Continuation<? super PaginationModel<Community>>, Object> {
   /**
    * Resume point; 0 until the call is made, then 1.
    */
   int label;
   final SocialApiCoroutineExecution $this_getCommunities$inlined;
   final Boolean $onlyFavorite;
   final Boolean $onlyHidden;
   final String $userAlias;
   final String $communityLikeAlias;
   final String $communityLikeName;
   final Integer $page;
   final Integer $pageSize;
   final List<String> $order;
   final List<String> $fields;
   final List<String> $expand;

   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object value;
      // label 0: first run; label 1: resumed after the mapper call suspended
      switch(this.label) {
      case 0:
         // Rethrows when the start value carries a failure, before any request is built.
         ResultKt.throwOnFailure($result);
         SocialApiCoroutineMapper mapper = new SocialApiCoroutineMapper();
         // Read at run time, so the context used is whatever getContext returns at this moment,
         // not at construction.
         Context context = this.$this_getCommunities$inlined.getContext();
         Boolean onlyFavorite = this.$onlyFavorite;
         Boolean onlyHidden = this.$onlyHidden;
         String userAlias = this.$userAlias;
         String communityLikeAlias = this.$communityLikeAlias;
         String communityLikeName = this.$communityLikeName;
         Integer page = this.$page;
         Integer pageSize = this.$pageSize;
         List<String> order = this.$order;
         List<String> fields = this.$fields;
         List<String> expand = this.$expand;
         // Set before the call, so a resumption that arrives before getCommunities returns goes to
         // case 1 rather than repeating the request.
         this.label = 1;
         value = mapper.getCommunities(context, onlyFavorite, onlyHidden, userAlias, communityLikeAlias, communityLikeName, page, pageSize, order, fields, expand, this);
         // The suspension marker goes back up so the caller suspends as well; anything else is the
         // finished page.
         if (value == suspended) {
            return suspended;
         }
         break;
      case 1:
         // The resumed page or failure comes in as $result; a failure is thrown from here.
         ResultKt.throwOnFailure($result);
         value = $result;
         break;
      default:
         throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }

      return value;
   }

   public final Continuation<Unit> create(Continuation<?> completion) {
      // Passes every captured argument, in constructor order, to a clone bound to completion.
      return (Continuation)(new SocialApiCoroutineExecutionGetCommunitiesLambda(this.$this_getCommunities$inlined, this.$onlyFavorite, this.$onlyHidden, this.$userAlias, this.$communityLikeAlias, this.$communityLikeName, this.$page, this.$pageSize, this.$order, this.$fields, this.$expand, completion));
   }

   public final Object invoke(Continuation<? super PaginationModel<Community>> completion) {
      // Each invoke runs a fresh clone starting at label 0.
      return ((SocialApiCoroutineExecutionGetCommunitiesLambda)(Object)this.create(completion)).invokeSuspend(Unit.INSTANCE);
   }

   SocialApiCoroutineExecutionGetCommunitiesLambda(SocialApiCoroutineExecution execution, Boolean onlyFavorite, Boolean onlyHidden, String userAlias, String communityLikeAlias, String communityLikeName, Integer page, Integer pageSize, List<String> order, List<String> fields, List<String> expand, Continuation completion) {
      // Arity 1: the single parameter is the completion continuation.
      super(1, completion);
      this.$this_getCommunities$inlined = execution;
      this.$onlyFavorite = onlyFavorite;
      this.$onlyHidden = onlyHidden;
      this.$userAlias = userAlias;
      this.$communityLikeAlias = communityLikeAlias;
      this.$communityLikeName = communityLikeName;
      this.$page = page;
      this.$pageSize = pageSize;
      this.$order = order;
      this.$fields = fields;
      this.$expand = expand;
   }
}

/*
 * Runs SocialApiCoroutineMapper.getCommunity for one community alias and expand list as a suspend
 * function taking only the continuation. invoke clones the captured execution, alias and expand
 * list through create and runs the clone's invokeSuspend. That method reads the context from the
 * execution and returns a Community or the suspension marker.
 */
package br.com.welrelia.module.social.api.v1;

import android.content.Context;
import br.com.welrelia.module.social.api.model.Community;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

final class SocialApiCoroutineExecutionGetCommunityLambda extends SuspendLambda implements Function1<Continuation<? super Community>, Object> {
   /**
    * Resume point; 0 on a fresh clone, 1 once the call has been made.
    */
   int label;
   final SocialApiCoroutineExecution $this_getCommunity$inlined;
   final String $communityAlias;
   final List<String> $expand;

   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object value;
      // label 0: first run; label 1: resumed after the mapper call suspended
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure($result);
         SocialApiCoroutineMapper mapper = new SocialApiCoroutineMapper();
         // The context comes from the execution when this case runs, not at construction.
         Context context = this.$this_getCommunity$inlined.getContext();
         String communityAlias = this.$communityAlias;
         List<String> expand = this.$expand;
         // Set before the call, so an early resumption lands in case 1 instead of fetching again.
         this.label = 1;
         value = mapper.getCommunity(context, communityAlias, expand, this);
         // Passing the marker up makes the caller suspend until the mapper resumes this object.
         if (value == suspended) {
            return suspended;
         }
         break;
      case 1:
         // A failed resumption is rethrown here; otherwise $result is the Community.
         ResultKt.throwOnFailure($result);
         value = $result;
         break;
      default:
         throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }

      return value;
   }

   public final Continuation<Unit> create(Continuation<?> completion) {
      return (Continuation)(new SocialApiCoroutineExecutionGetCommunityLambda(this.$this_getCommunity$inlined, this.$communityAlias, this.$expand, completion));
   }

   public final Object invoke(Continuation<? super Community> completion) {
      return ((SocialApiCoroutineExecutionGetCommunityLambda)(Object)this.create(completion)).invokeSuspend(Unit.INSTANCE);
   }

   SocialApiCoroutineExecutionGetCommunityLambda(SocialApiCoroutineExecution execution, String communityAlias, List<String> expand, Continuation completion) {
      super(1, completion);
      this.$this_getCommunity$inlined = execution;
      this.$communityAlias = communityAlias;
      this.$expand = expand;
   }
}

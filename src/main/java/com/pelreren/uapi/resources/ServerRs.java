/*
 * Maps POST /settings/issueTomcatSslCertificate to ServerService, asking it to create a new SSL
 * key store on behalf of the calling account; the handler returns no body.
 */
package com.pelreren.uapi.resources;

import com.pelreren.jss.core.objects.Account;
import com.pelreren.jss.core.service.ServerService;
import com.pelreren.uapi.security.Authorization;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/settings")
@Authorization
public class ServerRs
{
	@Autowired
	ServerService serverService;

	@RequestMapping(value = "/issueTomcatSslCertificate", method = RequestMethod.POST)
	public void issueTomcatSslCertificate(Account caller)
	{
		serverService.createNewSslKeyStore(caller);
	}
}

package es.pc.login;

import java.io.Serializable;

/**
 * O usuário que entrou no portal, guardado na sessão HTTP pelo login.
 */
public class UsuarioSessaoPortalContribuinte implements Serializable {

	private final Integer idOperador;

	public UsuarioSessaoPortalContribuinte(Integer idOperador) {
		this.idOperador = idOperador;
	}

	public Integer getIdOperador() {
		return idOperador;
	}
}

package es.pc.arquivo;

import es.dao.Conexao;

import java.io.File;

public class PastaTemporaria {

	/**
	 * A pasta de arquivos temporários das configurações (portal.pastaTemporaria), criada se ainda não existe.
	 */
	public String buscarCaminho(Conexao conexao) {
		File pasta = new File(Conexao.buscarConfiguracao("portal.pastaTemporaria"));
		pasta.mkdirs();
		return pasta.getAbsolutePath();
	}
}
